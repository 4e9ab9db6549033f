package com.moengage.core.internal.pelrotro;

import android.content.Context;

import android.util.Log;

import androidx.annotation.Keep;

/**
 * Forwards server sync calls to the Push Amp module.
 * Loads the PelroTroHandler implementation by class name if the Push Amp module is present.
 */
@Keep
public class PelroTroManager {

    private static final String TAG = "Core_PelroTroManager";
    private static volatile PelroTroManager instance;
    private PelroTroHandler handler = null;

    private PelroTroManager() {
        loadHandler();
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both passed the first check from each building one.
     */
    public static PelroTroManager getInstance() {
        if (instance == null) {
            synchronized (PelroTroManager.class) {
                if (instance == null) {
                    instance = new PelroTroManager();
                }
            }
        }
        return instance;
    }

    /**
     * The handler is loaded by class name, so the Push Amp module is not needed at compile time.
     * If the class is absent or cannot be created, handler stays null.
     */
    private void loadHandler() {
        try {
            handler = (PelroTroHandler) Class.forName("com.moengage.pelrotro.internal.PelroTroHandlerImpl")
                    .newInstance();
            Log.v(TAG, ":loadHandler Push Amp Module found.");

        } catch (Exception e) {
            Log.i(TAG, " : loadHandler : Push Amp Module not found. ");
        }
    }

    /**
     * Forces a server sync.
     *
     * @param context       Context for carrying out actions within application.
     */
    public void forceServerSync(Context context, boolean isAppOpenSync) {
        // This is a no-op when no handler was loaded. Loading runs once in the constructor and is
        // never retried.
        if (handler != null)
            handler.foregroundServerSync(context, isAppOpenSync);
    }

    /**
     * Schedules a server sync.
     *
     * @param context Context for carrying out actions within application.
     */
    public void scheduleServerSync(Context context) {
        if (handler != null)
            handler.scheduleServerSync(context);
    }

}
