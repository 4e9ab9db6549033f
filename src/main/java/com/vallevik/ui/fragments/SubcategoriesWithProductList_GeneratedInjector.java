/*
 * Injector that Hilt_SubcategoriesWithProductList casts its component to before injecting.
 */
package com.vallevik.ui.fragments;

public interface SubcategoriesWithProductList_GeneratedInjector {
  void injectSubcategoriesWithProductList(
      SubcategoriesWithProductList subcategoriesWithProductList);
}
