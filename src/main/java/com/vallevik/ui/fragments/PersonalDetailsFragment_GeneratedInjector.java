/*
 * Injector interface that fills the dependencies of a PersonalDetailsFragment instance.
 */
package com.vallevik.ui.fragments;

public interface PersonalDetailsFragment_GeneratedInjector {
  void injectPersonalDetailsFragment(PersonalDetailsFragment personalDetailsFragment);
}
