/*
 * Carries the base request data plus the last sync time and the app-open flag, which syncAndShow
 * copies into the POST query parameters.
 */
package app.pelrotro.sync.request;

import app.core.model.BaseRequest;

public class SyncRequest extends BaseRequest {

    public final long lastUpdated;
    public final boolean onAppOpen;

    public SyncRequest(final BaseRequest request, long lastUpdated, boolean onAppOpen) {
        super(request);
        this.lastUpdated = lastUpdated;
        this.onAppOpen = onAppOpen;
    }
}
