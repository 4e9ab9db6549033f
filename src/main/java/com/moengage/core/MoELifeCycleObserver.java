/*
 * Reacts to a lifecycle owner's start and stop events. On start it sets the static flag MoEngage.b
 * to true and calls p.c(appContext).g(). On stop it sets the flag to false and passes a new d_2,
 * built from appContext, to e_2.d().a(). The constructor keeps only the application context, and
 * both handlers catch any exception and pass it to j_2.c.
 */
package com.moengage.core;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import f.k.b.b0.e_2;
import f.k.b.c0.d_2;
import f.k.b.j_2;
import f.k.b.p;

public class MoELifeCycleObserver implements LifecycleObserver {
    /**
     * Stays null when the constructor gets a null context; both handlers then only change
     * MoEngage.b and skip their context calls.
     */
    public Context appContext;

    public MoELifeCycleObserver(Context context) {
        j_2.e("Core_MoELifeCycleObserver MoELifeCycleObserver() : ");
        if (context != null) {
            this.appContext = context.getApplicationContext();
        } else {
            j_2.e("Core_MoELifeCycleObserver MoELifeCycleObserver() : context is null.");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        j_2.e("Core_MoELifeCycleObserver onStart() : ");
        try {
            MoEngage.b = true;

            if (appContext != null) {
                p.c(appContext).g();
            }
        } catch (Exception e) {
            j_2.c("Core_MoELifeCycleObserver onStart() : Exception: ", e);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        j_2.e("Core_MoELifeCycleObserver onStop() : ");
        try {
            MoEngage.b = false;

            if (appContext != null)
                e_2.d().a(new d_2(appContext));
        } catch (Exception e) {
            j_2.c("Core_MoELifeCycleObserver onStop() : Exception: ", e);
        }
    }
}
