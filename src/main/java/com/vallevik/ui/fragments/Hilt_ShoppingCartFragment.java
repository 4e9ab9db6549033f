/*
 * Base class that sets up Hilt field injection for ShoppingCartFragment when it attaches. Either
 * onAttach overload wraps the host context once and then injects the fragment through the
 * component held by fragmentComponentManager, which is built lazily and reused after that.
 * getContext returns that wrapper, and the layout inflater and default ViewModel factory are also
 * routed through Hilt. The injected flag keeps injection to one run per instance.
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

public abstract class Hilt_ShoppingCartFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper around the host context; it stays null until the first onAttach, so getContext()
   * returns null before attach.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so a thread that skips the lock in fragmentComponentManager still sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so any later attach path skips injection.
   */
  private boolean injected = false;

  @Override
  public Context getContext() {
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Reads super.getContext() because this class's getContext() returns the wrapper, which is
      // still null here.
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      // Runs after the wrapper is stored, so getContext() is non-null during injection; the null
      // check above makes a repeat attach neither rewrap nor reinject.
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
   * Overridable hook; fragmentComponentManager calls it at most once per instance, inside the
   * lock.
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
    // Holds only when nothing is wrapped yet or the activity of the wrapper is this same activity.
    Preconditions.checkState(wrapperContext == null
            || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If both overloads run during one attach, the null check in initializeComponentContext turns
    // the second call into a no-op.
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Rewraps the inflater's context with this fragment, so views inflated through the returned
    // inflater see a context tied to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass factory, so ViewModels can be built through
    // Hilt with the default factory passed along.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Both casts need the runtime class to be ShoppingCartFragment and the component to implement
    // ShoppingCartFragment_GeneratedInjector, otherwise a ClassCastException is thrown after
    // injected is already true.
    if (!injected) {
      injected = true;
      ((ShoppingCartFragment_GeneratedInjector) generatedComponent()).injectShoppingCartFragment(((ShoppingCartFragment) this));
    }
  }
}
