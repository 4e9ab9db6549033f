/*
 * Outcome of one sync: a success flag plus the parsed campaign maps, which syncAndShow shows only
 * when the sync succeeded.
 */
package app.pelrotro.sync.request;

import java.util.List;
import java.util.Map;

/**
 * Sync result
 */
public class SyncResult {

    public final boolean success;

    /**
     * Null when built with the one-argument constructor, as for failures or empty responses;
     * syncAndShow then shows nothing.
     */
    public final List<Map<String, String>> campaigns;

    public SyncResult(boolean success) {
        this.success = success;
        this.campaigns = null;
    }

    public SyncResult(final boolean success, final List<Map<String, String>> campaignsPayload) {
        this.success = success;
        this.campaigns = campaignsPayload;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SyncResult.class != o.getClass()) return false;

        final SyncResult that = (SyncResult) o;

        if (success != that.success) return false;
        // Two results are equal when their flags match and their campaign lists are equal or both
        // null.
        return campaigns != null ? campaigns.equals(that.campaigns) : that.campaigns == null;
    }

}
