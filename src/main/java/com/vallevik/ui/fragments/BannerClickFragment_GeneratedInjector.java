/*
 * Lets the component inject a BannerClickFragment; Hilt_BannerClickFragment calls it once.
 */
package com.vallevik.ui.fragments;

/**
 * Generated entry point
 */
public interface BannerClickFragment_GeneratedInjector {
  void injectBannerClickFragment(BannerClickFragment unsafeCastUnused);
}
