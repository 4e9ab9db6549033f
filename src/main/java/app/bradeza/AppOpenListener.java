package app.bradeza;

import android.content.Context;

/**
 * Listener for app open events
 */
public interface AppOpenListener {

    /**
     * Called when the app is opened
     * @param context Platform context
     */
    void onAppOpen(Context context);
}
