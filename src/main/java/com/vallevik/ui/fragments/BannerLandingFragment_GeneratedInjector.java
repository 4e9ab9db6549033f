/*
 * Lets the component inject a BannerLandingFragment; Hilt_BannerLandingFragment calls it once.
 */
package com.vallevik.ui.fragments;

/**
 * Generated entry point
 */
public interface BannerLandingFragment_GeneratedInjector {
  void injectBannerLandingFragment(BannerLandingFragment unsafeCastUnused);
}
