/*
 * Injector interface that fills the dependencies of a ReferEarnFragment instance.
 */
package com.vallevik.ui.fragments;

public interface ReferEarnFragment_GeneratedInjector {
  void injectReferEarnFragment(ReferEarnFragment referEarnFragment);
}
