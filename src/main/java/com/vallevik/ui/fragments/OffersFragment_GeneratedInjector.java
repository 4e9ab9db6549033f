/*
 * Injector interface that fills the dependencies of an OffersFragment instance.
 */
package com.vallevik.ui.fragments;

public interface OffersFragment_GeneratedInjector {
  void injectOffersFragment(OffersFragment offersFragment);
}
