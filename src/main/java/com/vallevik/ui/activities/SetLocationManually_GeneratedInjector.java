/*
 * Declares one method that receives the SetLocationManually object whose members are to be
 * injected.
 */
package com.vallevik.ui.activities;

public interface SetLocationManually_GeneratedInjector {
  void injectSetLocationManually(SetLocationManually setLocationManually);
}
