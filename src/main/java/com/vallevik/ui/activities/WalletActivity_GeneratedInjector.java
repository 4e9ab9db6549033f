/*
 * Declares one method. Hilt_WalletActivity.inject() casts the activity component to this type to
 * inject a WalletActivity.
 */
package com.vallevik.ui.activities;

public interface WalletActivity_GeneratedInjector {
  void injectWalletActivity(WalletActivity walletActivity);
}
