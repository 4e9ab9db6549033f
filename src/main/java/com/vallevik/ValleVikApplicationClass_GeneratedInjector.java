package com.vallevik;

/**
 * Injects the members of ValleVikApplicationClass.
 */
public interface ValleVikApplicationClass_GeneratedInjector {
  /**
   * SingletonC implements this interface. Hilt_ValleVikApplicationClass.onCreate calls it once.
   */
  void injectValleVikApplicationClass(ValleVikApplicationClass valleVikApplicationClass);
}
