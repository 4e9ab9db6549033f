package com.vallevik.ui.activities;

/**
 * Implemented by the activity component; Hilt_CheckoutActivity casts to it to inject fields.
 */
public interface CheckoutActivity_GeneratedInjector {
  void injectCheckoutActivity(CheckoutActivity checkoutActivity);
}
