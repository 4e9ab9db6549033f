/*
 * Base class for BannerClickFragment that injects it on the first attach. The host context is
 * wrapped once into componentContext, which getContext returns and the layout inflater reuses, and
 * inject then runs through a FragmentComponentManager that is created on first use. The cast to
 * BannerClickFragment inside inject means only BannerClickFragment may extend this class.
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

public abstract class Hilt_BannerClickFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Stays null before attach, and getContext returns it; code calling getContext earlier therefore
   * gets null.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, so the injector runs a single time per instance.
   */
  private boolean injected = false;

  public Hilt_BannerClickFragment() {
    super();
  }

  public Hilt_BannerClickFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper and the injection happen together, and only when no wrapper exists yet, so
      // both attach overloads can safely reach this point.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails with an exception if the fragment is attached again to a different activity than the
    // one it was wrapped for.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // For an activity host, super.onAttach already routes through the Activity overload; this call
    // then finds the wrapper set and does nothing.
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context that carries its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is wrapped so that injected view models can be created for this
    // fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // The lock plus the volatile field keep lazy creation to a single manager across threads;
    // after the first call, no lock is taken.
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
      ((BannerClickFragment_GeneratedInjector) generatedComponent()).injectBannerClickFragment((BannerClickFragment) this);
    }
  }

}
