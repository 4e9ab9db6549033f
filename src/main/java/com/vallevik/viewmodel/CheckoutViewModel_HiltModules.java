/*
 * Groups two holders for CheckoutViewModel: BindsModule declares it as a ViewModel, and KeyModule
 * returns its fully qualified class name as a string key.
 */
package com.vallevik.viewmodel;

import androidx.lifecycle.ViewModel;

public final class CheckoutViewModel_HiltModules {
  private CheckoutViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(CheckoutViewModel vm);
  }

  public final static class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.vallevik.viewmodel.CheckoutViewModel";
    }
  }
}
