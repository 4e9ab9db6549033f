/*
 * Declares one method. Hilt_WebPayActivity.inject() casts the activity component to this type to
 * inject a WebPayActivity.
 */
package com.vallevik.ui.activities;

public interface WebPayActivity_GeneratedInjector {
  void injectWebPayActivity(WebPayActivity webPayActivity);
}
