/*
 * Base class that sets up Hilt field injection for SmartBasketFragment. The first onAttach wraps
 * the host context and injects the fragment through the component from fragmentComponentManager,
 * which is created on first use and then reused. getContext returns that wrapper, the inflater and
 * default ViewModel factory go through Hilt, and the injected flag limits injection to one run per
 * instance.
 */
package com.vallevik.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SmartBasketFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Holds the wrapped host context; it is null until the first attach, and getContext() returns it
   * as is.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so a reader outside the lock in fragmentComponentManager never sees a half-built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Private lock object, so code that synchronizes on the fragment itself cannot block manager
   * creation.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Flipped to true before the injector runs, making inject() a no-op on every later call.
   */
  private boolean injected = false;

  @Override
  public Context getContext() {
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The superclass context is used because getContext() here would return the still-null
      // wrapper.
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      // Called only when the wrapper was just created, and after it is stored, so injection sees a
      // non-null getContext().
      inject();
    }
  }

  public GeneratedComponentManager<?> componentManager() {
    return fragmentComponentManager();
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager fragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Public and overridable; it runs at most once per instance, from inside the locked block of
   * fragmentComponentManager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // True only when no wrapper exists yet or the activity of the wrapper equals this activity.
    Preconditions.checkState(wrapperContext
            == null
            || FragmentComponentManager.findActivity(wrapperContext)
            == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // When both attach overloads fire, the second call finds the wrapper set and does nothing.
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new inflater over a context wrapper tied to this fragment, so inflated views get
    // that context instead of the raw one.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in Hilt's fragment factory, which is handed the default factory
    // to fall back on.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The casts require this object to be a SmartBasketFragment and the component to implement
    // SmartBasketFragment_GeneratedInjector; a failed cast throws ClassCastException after
    // injected is set.
    if (!injected) {
      injected = true;
      ((SmartBasketFragment_GeneratedInjector) generatedComponent()).injectSmartBasketFragment(((SmartBasketFragment) this));
    }
  }
}
