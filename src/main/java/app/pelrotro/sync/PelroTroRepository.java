package app.pelrotro.sync;

import android.content.SharedPreferences;

import app.core.PreferenceHelper;
import app.pelrotro.sync.context.SdkContextHolder;
import app.pelrotro.sync.task.SyncComponents;

/**
 * Holds the sdkContextHolder and the sync components and reads the cached sync time.
 */
public class PelroTroRepository {

    public SdkContextHolder sdkContextHolder;
    public SyncComponents components;

    public PelroTroRepository(final SdkContextHolder sdkContextHolder, final SyncComponents components) {
        this.sdkContextHolder = sdkContextHolder;
        this.components = components;
    }

    /**
     * Returns time when the last server sync was done
     */
    public long getLastSyncTime() {
        SharedPreferences sharedPreferences = PreferenceHelper.getInstance(sdkContextHolder.context).getPreferences();
        // Returns 0 when no sync was ever recorded or preferences are unavailable.
        return sharedPreferences != null ? sharedPreferences.getLong("last_message_sync", 0L) : 0L;
    }
}
