/*
 * Base class for FilterFragment that injects it on the first attach. Attaching wraps the host
 * context into componentContext, which getContext returns and the inflater reuses, and then calls
 * inject exactly once through a lazily created FragmentComponentManager. inject casts this object
 * to FilterFragment, so the class works only as the superclass of FilterFragment.
 */
package com.vallevik.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_FilterFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Null until attach; because getContext returns this field, the context is unavailable before
   * attach.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so repeated attaches inject only once.
   */
  private boolean injected = false;

  public Hilt_FilterFragment() {
    super();
  }

  public Hilt_FilterFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper is built from super.getContext only while it is null, and injection follows
      // right after.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // An attach to a different activity than the wrapped one fails with an exception.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // For an activity host, super.onAttach already went through the Activity overload, so this
    // call usually finds the wrapper set.
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive the fragment's wrapped context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that injected view models can be created here.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // The volatile field with double-checked locking ensures a single manager under concurrent
    // calls.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @Nullable
  public Context getContext() {
    return componentContext;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((FilterFragment_GeneratedInjector) generatedComponent()).injectFilterFragment((FilterFragment) this);
    }
  }

}
