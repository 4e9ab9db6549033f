package com.vallevik.ui.fragments.dialogfragment;

/**
 * Injects the members of the given DeliveryAddressesDialog instance.
 */
public interface DeliveryAddressesDialog_GeneratedInjector {
  void injectDeliveryAddressesDialog(DeliveryAddressesDialog deliveryAddressesDialog);
}
