/*
 * Declares one method that receives the UseMyLocationActivity whose members are to be injected.
 */
package com.vallevik.ui.activities;

public interface UseMyLocationActivity_GeneratedInjector {
  void injectUseMyLocationActivity(UseMyLocationActivity useMyLocationActivity);
}
