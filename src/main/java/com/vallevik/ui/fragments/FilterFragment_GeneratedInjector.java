package com.vallevik.ui.fragments;

/**
 * Generated entry point
 */
public interface FilterFragment_GeneratedInjector {
  void injectFilterFragment(FilterFragment unsafeCastUnused);
}
