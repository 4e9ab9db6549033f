/*
 * Base class that sets up Hilt field injection for SubcategoriesWithProductList, extending
 * Fragment directly. On first attach it wraps the host context and injects the fragment through
 * the component of a FragmentComponentManager that is created lazily and reused. getContext
 * returns the wrapper, the inflater and default ViewModel factory are routed through Hilt, and the
 * injected flag keeps injection to one run per instance.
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

public abstract class Hilt_SubcategoriesWithProductList extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Host context wrapped for this fragment; it is null until the first onAttach, which is what
   * getContext() returns before then.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked read in fragmentComponentManager always sees a fully initialised
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set ahead of the injector call, so inject() does nothing on any later call.
   */
  private boolean injected = false;

  public Hilt_SubcategoriesWithProductList() {
    super();
  }

  /**
   * Passes the layout id to Fragment, whose default onCreateView inflates that layout.
   */
  public Hilt_SubcategoriesWithProductList(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses the superclass context because the overridden getContext() still returns the null
      // wrapper at this point.
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      // Runs once, after the wrapper is assigned, so getContext() is non-null during injection and
      // later attaches skip this block.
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
   * Overridable factory hook; it is called at most once per instance, inside the lock in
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
    // Passes only when no wrapper exists yet or the activity of the wrapper is the activity being
    // attached.
    Preconditions.checkState(wrapperContext
            == null
            || FragmentComponentManager.findActivity(wrapperContext)
            == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // When both attach overloads run, the second sees the wrapper already set and changes nothing.
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context with this fragment and builds a new inflater over it, so
    // inflated views get the wrapped context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt's fragment factory, which wraps it so ViewModels
    // can be built through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The casts only succeed when this is a SubcategoriesWithProductList and the component
    // implements SubcategoriesWithProductList_GeneratedInjector; otherwise ClassCastException is
    // thrown after injected is set.
    if (!injected) {
      injected = true;
      ((SubcategoriesWithProductList_GeneratedInjector) generatedComponent()).injectSubcategoriesWithProductList(((SubcategoriesWithProductList) this));
    }
  }
}
