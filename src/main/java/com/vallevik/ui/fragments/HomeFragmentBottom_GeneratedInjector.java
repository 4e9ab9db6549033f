/*
 * Injector interface that fills the dependencies of a HomeFragmentBottom instance.
 */
package com.vallevik.ui.fragments;

public interface HomeFragmentBottom_GeneratedInjector {
  void injectHomeFragmentBottom(HomeFragmentBottom homeFragmentBottom);
}
