/*
 * Injector interface that fills the dependencies of an OrdersFragment instance.
 */
package com.vallevik.ui.fragments;

public interface OrdersFragment_GeneratedInjector {
  void injectOrdersFragment(OrdersFragment ordersFragment);
}
