/*
 * Injector that Hilt_SmartBasketListingFragment casts its component to before injecting.
 */
package com.vallevik.ui.fragments;

public interface SmartBasketListingFragment_GeneratedInjector {
  void injectSmartBasketListingFragment(SmartBasketListingFragment smartBasketListingFragment);
}
