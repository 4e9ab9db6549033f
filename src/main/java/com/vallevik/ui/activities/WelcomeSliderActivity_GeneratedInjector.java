/*
 * Declares one method. Hilt_WelcomeSliderActivity.inject() casts the activity component to this
 * type before injecting.
 */
package com.vallevik.ui.activities;

public interface WelcomeSliderActivity_GeneratedInjector {
  void injectWelcomeSliderActivity(WelcomeSliderActivity welcomeSliderActivity);
}
