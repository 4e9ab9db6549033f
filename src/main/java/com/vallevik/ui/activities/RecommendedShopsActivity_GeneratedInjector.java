/*
 * Declares one method that receives the RecommendedShopsActivity whose members are to be injected.
 */
package com.vallevik.ui.activities;

public interface RecommendedShopsActivity_GeneratedInjector {
  void injectRecommendedShopsActivity(RecommendedShopsActivity recommendedShopsActivity);
}
