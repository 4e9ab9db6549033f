/*
 * Injector interface that fills the dependencies of a ProductDetailsFragment instance.
 */
package com.vallevik.ui.fragments;

public interface ProductDetailsFragment_GeneratedInjector {
  void injectProductDetailsFragment(ProductDetailsFragment productDetailsFragment);
}
