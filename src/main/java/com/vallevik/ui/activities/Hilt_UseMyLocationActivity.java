/*
 * Supplies UseMyLocationActivity with its dependencies. The constructor registers a context
 * listener, and when that listener fires, inject() casts the activity component to its injector
 * and fills the activity's fields. One ActivityComponentManager, built lazily under a lock, backs
 * generatedComponent() and componentManager(). The injected flag limits injection to once per
 * instance.
 */
package com.vallevik.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for UseMyLocationActivity that fills its injected fields from the activity component once the
 * activity has a context.
 */
public abstract class Hilt_UseMyLocationActivity extends androidx.appcompat.app.AppCompatActivity
    implements GeneratedComponentManager {
  /**
   * Null until the first getComponentManager() call; volatile so the unlocked null check sees a
   * manager written by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_UseMyLocationActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Inject once a context is available.
    addOnContextAvailableListener(
      new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
      });
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is returned, with super's factory passed along as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set before the injector call, so a repeated inject() does nothing; the cast below requires
      // this to be a UseMyLocationActivity.
      injected = true;
      ((UseMyLocationActivity_GeneratedInjector) generatedComponent()).injectUseMyLocationActivity(((UseMyLocationActivity) this));
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // A thread that waited on the lock while another built the manager finds it here and
        // reuses it instead of creating a second one.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
