/*
 * Injector that Hilt_SmartBasketFragment casts its component to before injecting a
 * SmartBasketFragment.
 */
package com.vallevik.ui.fragments;

public interface SmartBasketFragment_GeneratedInjector {
  void injectSmartBasketFragment(SmartBasketFragment smartBasketFragment);
}
