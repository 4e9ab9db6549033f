/*
 * Injector that Hilt_ViewAllListingFragment casts its component to before injecting a
 * ViewAllListingFragment.
 */
package com.vallevik.ui.fragments;

public interface ViewAllListingFragment_GeneratedInjector {
  void injectViewAllListingFragment(ViewAllListingFragment viewAllListingFragment);
}
