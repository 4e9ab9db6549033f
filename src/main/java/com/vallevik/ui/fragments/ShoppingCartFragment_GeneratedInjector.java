/*
 * Injector that Hilt_ShoppingCartFragment casts its component to before injecting a
 * ShoppingCartFragment.
 */
package com.vallevik.ui.fragments;

public interface ShoppingCartFragment_GeneratedInjector {
  void injectShoppingCartFragment(ShoppingCartFragment shoppingCartFragment);
}
