/*
 * Base class that sets up Hilt field injection for ViewAllListingFragment, extending Fragment
 * directly. The first attach wraps the host context and then injects the fragment through the
 * component of a FragmentComponentManager that is created on first use and reused. getContext
 * returns that wrapper, the inflater and default ViewModel factory go through Hilt, and the
 * injected flag keeps injection to a single run.
 */
package com.vallevik.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ViewAllListingFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapped host context; null until the first attach, and getContext() returns it directly.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so a thread that reads it without the lock never sees a partly constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Turned on before the injector runs, so inject() is a no-op on every later call.
   */
  private boolean injected = false;

  public Hilt_ViewAllListingFragment() {
    super();
  }

  /**
   * Forwards the layout id to Fragment, which inflates that layout in its default onCreateView.
   */
  public Hilt_ViewAllListingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The superclass context is the real host; the overridden getContext() would still return
      // the null wrapper.
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      // Runs after the wrapper is stored, so injection sees a non-null getContext(), and the null
      // check makes repeat attaches skip it.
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
   * Public hook subclasses may override; fragmentComponentManager calls it at most once per
   * instance, while holding the lock.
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
    // If both onAttach overloads run, the second call finds the wrapper present and returns
    // without doing anything.
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Creates an inflater over a context wrapped with this fragment, so views inflated with it
    // receive that wrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in Hilt's fragment factory, which gets the default factory
    // passed along.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Both casts require a ViewAllListingFragment instance and a component implementing
    // ViewAllListingFragment_GeneratedInjector, otherwise ClassCastException is thrown with
    // injected already true.
    if (!injected) {
      injected = true;
      ((ViewAllListingFragment_GeneratedInjector) generatedComponent()).injectViewAllListingFragment(((ViewAllListingFragment) this));
    }
  }
}
