/*
 * Supplies a String key as a Provider: get and the static provide both return the key from
 * SetLocationManuallyViewModel_HiltModules.KeyModule.provide, checked for null, and create hands
 * out one shared factory instance.
 */
package com.vallevik.viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetLocationManuallyViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SetLocationManuallyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = SetLocationManuallyViewModel_HiltModules.KeyModule.provide();
    // The key is checked for null before it is returned.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  // The JVM initializes this nested class only on first use, so INSTANCE is built at the first
  // create call and is then reused by every later call.
  public static final class InstanceHolder {
    private static final SetLocationManuallyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetLocationManuallyViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
