package com.moengage.core.internal.pelrotro;

import android.content.Context;

/**
 * What the Push Amp module does for PelroTroManager.
 */
public interface PelroTroHandler {
    void foregroundServerSync(Context context, boolean isAppOpenSync);

    void scheduleServerSync(Context context);
}
