/*
 * Injector interface that fills the dependencies of a SearchCatalogueNewFragment instance.
 */
package com.vallevik.ui.fragments;

public interface SearchCatalogueNewFragment_GeneratedInjector {
  void injectSearchCatalogueNewFragment(SearchCatalogueNewFragment searchCatalogueNewFragment);
}
