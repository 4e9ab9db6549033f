package com.vallevik;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base class for the application. It creates the application-level component and injects the
 * application before it is created.
 */
public abstract class Hilt_ValleVikApplicationClass extends Application implements GeneratedComponentManagerHolder {
  /**
   * Created with the application. The supplier builds the singleton component only when it is
   * first requested, which onCreate does before anything else.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return DaggerValleVikApplicationClass_HiltComponents_SingletonC.builder()
                  .applicationContextModule(new ApplicationContextModule(Hilt_ValleVikApplicationClass.this))
                  .build();
            }
          });

  /** Returns the manager of the application-level component. */
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * A subclass that calls super.onCreate() first has its fields injected before its own body runs.
   */
  @Override
  public void onCreate() {
    // This is a known unsafe cast, but is safe in the only correct use case:
    // ValleVikApplicationClass extends Hilt_ValleVikApplicationClass
    ((ValleVikApplicationClass_GeneratedInjector) generatedComponent())
        .injectValleVikApplicationClass((ValleVikApplicationClass) this);
    super.onCreate();
  }
}
