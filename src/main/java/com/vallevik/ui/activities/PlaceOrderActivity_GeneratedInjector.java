/*
 * Declares one method that receives the PlaceOrderActivity whose members are to be injected.
 */
package com.vallevik.ui.activities;

public interface PlaceOrderActivity_GeneratedInjector {
  void injectPlaceOrderActivity(PlaceOrderActivity placeOrderActivity);
}
