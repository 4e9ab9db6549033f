/*
 * Injector interface that fills the dependencies of an OrderDetailFragment instance.
 */
package com.vallevik.ui.fragments;

public interface OrderDetailFragment_GeneratedInjector {
  void injectOrderDetailFragment(OrderDetailFragment orderDetailFragment);
}
