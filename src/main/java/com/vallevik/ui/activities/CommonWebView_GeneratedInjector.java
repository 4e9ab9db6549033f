package com.vallevik.ui.activities;

/**
 * Implemented by the activity component; Hilt_CommonWebView casts to it to inject fields.
 */
public interface CommonWebView_GeneratedInjector {
  void injectCommonWebView(CommonWebView commonWebView);
}
