package com.vallevik.ui.fragments;

/**
 * Generated entry point
 */
public interface CategoriesFragment_GeneratedInjector {
  void injectCategoriesFragment(CategoriesFragment unsafeCastUnused);
}
