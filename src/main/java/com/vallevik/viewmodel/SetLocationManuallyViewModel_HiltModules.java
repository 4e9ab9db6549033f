/*
 * Groups SetLocationManuallyViewModel's ViewModel declaration in BindsModule with KeyModule, which
 * returns the view model's fully qualified class name as a string key.
 */
package com.vallevik.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SetLocationManuallyViewModel_HiltModules {
  private SetLocationManuallyViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(SetLocationManuallyViewModel vm);
  }

  public final static class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.vallevik.viewmodel.SetLocationManuallyViewModel";
    }
  }
}
