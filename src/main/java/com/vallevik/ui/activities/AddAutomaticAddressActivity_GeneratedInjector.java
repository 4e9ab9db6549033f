package com.vallevik.ui.activities;

/**
 * Implemented by the activity component; Hilt_AddAutomaticAddressActivity casts to it to inject fields.
 */
public interface AddAutomaticAddressActivity_GeneratedInjector {
  void injectAddAutomaticAddressActivity(AddAutomaticAddressActivity addAutomaticAddressActivity);
}
