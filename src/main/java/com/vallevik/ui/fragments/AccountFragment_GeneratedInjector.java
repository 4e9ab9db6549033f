/*
 * Lets the component inject an AccountFragment; Hilt_AccountFragment calls it once.
 */
package com.vallevik.ui.fragments;

/**
 * Generated entry point
 */
public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment unsafeCastUnused);
}
