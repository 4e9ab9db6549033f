/*
 * Declares one method that receives the MyAccountActivity whose members are to be injected.
 */
package com.vallevik.ui.activities;

public interface MyAccountActivity_GeneratedInjector {
  void injectMyAccountActivity(MyAccountActivity myAccountActivity);
}
