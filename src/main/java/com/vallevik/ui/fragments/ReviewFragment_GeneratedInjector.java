/*
 * Injector interface that fills the dependencies of a ReviewFragment instance.
 */
package com.vallevik.ui.fragments;

public interface ReviewFragment_GeneratedInjector {
  void injectReviewFragment(ReviewFragment reviewFragment);
}
