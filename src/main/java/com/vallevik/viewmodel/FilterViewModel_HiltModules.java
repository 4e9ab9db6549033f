/*
 * Declares FilterViewModel as a ViewModel in BindsModule, and in KeyModule returns the view
 * model's fully qualified class name as its string key.
 */
package com.vallevik.viewmodel;

import androidx.lifecycle.ViewModel;

public final class FilterViewModel_HiltModules {
  private FilterViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(FilterViewModel vm);
  }

  public final static class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.vallevik.viewmodel.FilterViewModel";
    }
  }
}
