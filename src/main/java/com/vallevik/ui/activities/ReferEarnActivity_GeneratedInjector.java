/*
 * Declares one method that receives the ReferEarnActivity whose members are to be injected.
 */
package com.vallevik.ui.activities;

public interface ReferEarnActivity_GeneratedInjector {
  void injectReferEarnActivity(ReferEarnActivity referEarnActivity);
}
