package app.pelrotro.sync.context;

import android.content.Context;

/**
 * Holds the context used by push-amp.
 */
public class SdkContextHolder {

    /**
     * Used for preference access by the repository and the controller.
     */
    public Context context;

    public SdkContextHolder(final Context context) {
        this.context = context;
    }
}
