package com.vallevik.ui.activities;

/**
 * Implemented by the activity component; Hilt_CustomerSupportActivity casts to it to inject fields.
 */
public interface CustomerSupportActivity_GeneratedInjector {
  void injectCustomerSupportActivity(CustomerSupportActivity customerSupportActivity);
}
