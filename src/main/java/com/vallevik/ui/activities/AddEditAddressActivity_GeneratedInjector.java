package com.vallevik.ui.activities;

/**
 * Implemented by the activity component; Hilt_AddEditAddressActivity casts to it to inject fields.
 */
public interface AddEditAddressActivity_GeneratedInjector {
  void injectAddEditAddressActivity(AddEditAddressActivity addEditAddressActivity);
}
