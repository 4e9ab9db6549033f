/*
 * Singleton that loads the in-app handler implementation by reflection on construction and answers
 * whether in-app features may run. If loading fails the handler stays null, which makes
 * isInAppEnabled false.
 */
package inapp;

import android.content.Context;

import core.Logger2;
import core.PreferenceHelper;
import core.SdkConfig;

public class InAppManager {

    public static InAppManager instance;

    public InAppHandler handler;

    public InAppManager() {
        try {
            Class<?> inAppHandlerImpl = Class.forName("com.moengage.inapp.InAppHandlerImpl");
            // A missing class or a failed cast lands in the catch, leaving handler null.
            handler = (InAppHandler) inAppHandlerImpl.newInstance();
            Logger2.verbose("InAppManager:loadInAppHandler InApp Module present");
        } catch (Exception e) {
            Logger2.verbose("Core_InAppManager loadInAppHandler : InApp Module not present ");
        }
    }

    public static InAppManager getInstance() {
        if (instance == null) {
            synchronized (InAppManager.class) {
                // Double-checked creation, so the reflective load normally happens once for the
                // stored instance.
                if (instance == null)
                    instance = new InAppManager();
            }
        }
        return instance;
    }

    public final boolean isInAppEnabled(Context context) {
        SdkConfig sdkConfig = SdkConfig.getConfig();

        // All three must hold: module loaded, user not opted out, and the in-app
        // config flag on.
        return handler != null && !PreferenceHelper.getInstance(context).isOptedOut() && sdkConfig.inAppEnabled;
    }
}
