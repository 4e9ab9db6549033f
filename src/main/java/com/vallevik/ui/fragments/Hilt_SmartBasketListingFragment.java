/*
 * Base class that sets up Hilt field injection for SmartBasketListingFragment. Attaching wraps the
 * host context once and then injects the fragment through the component of a lazily created
 * FragmentComponentManager that is reused afterwards. getContext returns the wrapper, the layout
 * inflater and the default ViewModel factory are passed through Hilt, and the injected flag keeps
 * injection to a single run per instance.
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

public abstract class Hilt_SmartBasketListingFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Context wrapper built on first attach; getContext() returns it, so it is null before that
   * point.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked first check in fragmentComponentManager sees a completely constructed
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject(); it is set before the injector call, so injection never runs twice on this
   * instance.
   */
  private boolean injected = false;

  @Override
  public Context getContext() {
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext() is the real host context, whereas this class's getContext() would still
      // return null here.
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      // Happens once, right after the wrapper is stored; the null check above makes every later
      // attach skip both wrapping and injection.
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
   * Hook that subclasses can override; fragmentComponentManager invokes it at most once per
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
    // Holds only if no wrapper exists yet or the activity of the existing wrapper is this same activity.
    Preconditions.checkState(wrapperContext
            == null
            || FragmentComponentManager.findActivity(wrapperContext)
            == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If this overload and the Activity one both run, the wrapper already exists by the second
    // call, so nothing is repeated.
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Gives the returned inflater a context wrapped with this fragment, so inflated views receive
    // that wrapper instead of the plain context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the superclass factory and wraps it, so ViewModels are
    // created through Hilt with the default passed along.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Casting needs the runtime class to be SmartBasketListingFragment and the component to
    // implement SmartBasketListingFragment_GeneratedInjector; otherwise ClassCastException is
    // thrown with injected already true.
    if (!injected) {
      injected = true;
      ((SmartBasketListingFragment_GeneratedInjector) generatedComponent()).injectSmartBasketListingFragment(((SmartBasketListingFragment) this));
    }
  }
}
