package com.vallevik.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import d.p.f0;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.richpush.a;

import g.b.a.c.c.f_2;
import g.b.b.b_2;

/**
 * Base for ViewAllListingFragment. It extends Fragment directly, wraps the context and injects
 * fields on first attach. Subclasses must be ViewAllListingFragment, or the cast in inject fails.
 */
public abstract class Hilt_ViewAllListingFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ViewAllListingFragment() {
    super();
  }

  public Hilt_ViewAllListingFragment(int contentLayoutId) {
    // The layout id is passed straight to Fragment; no wrapping or injection happens until
    // onAttach.
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // Returns null before onAttach has set the wrapper.
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Reads the superclass context, since this class's getContext returns the still-null
      // wrapper.
      Context context = super.getContext();
      componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
      // Once per instance: after the first attach the wrapper is non-null and this block is
      // skipped.
      inject();
    }
  }

  public b_2 componentManager() {
    return fragmentComponentManager();
  }

  // Lazily creates the component manager with double-checked locking.
  public final f_2 fragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // True only when no wrapper exists yet or f_2.b of the wrapper equals this activity.
    a.K0(wrapperContext
            == null
            || f_2.b(wrapperContext)
            == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here see the fragment-bound wrapper, not the plain host context.
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public f0.b_2 getDefaultViewModelProviderFactory() {
    return a.g1(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Flipped before injecting so re-entry cannot inject twice.
      injected = true;
      ((ViewAllListingFragment_GeneratedInjector) generatedComponent()).injectViewAllListingFragment(((ViewAllListingFragment) this));
    }
  }
}
