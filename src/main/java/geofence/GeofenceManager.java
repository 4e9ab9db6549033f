/*
 * Lazily created singleton that tries to load a geofence handler implementation by reflection when
 * it is constructed. If that class is absent or cannot be instantiated, the handler stays null and
 * only a verbose log line is written.
 */
package geofence;

import android.content.Context;
import android.util.Log;

import core.SdkConfig;

public final class GeofenceManager {

    public static volatile GeofenceManager instance;

    public LocationHandler handler;

    /**
     * Any exception, including ClassNotFoundException or a failed cast, is caught, so construction
     * always completes.
     */
    public GeofenceManager() {
        try {
            Class<?> locationHandler = Class.forName("com.moengage.geofence.internal.LocationHandlerImpl");
            handler = (LocationHandler) locationHandler.newInstance();
        } catch (Exception e) {
            Log.v("Core_GeoManager", "loadHandler() : Geofence module not found.");
        }
    }

    public static GeofenceManager getInstance() {
        if (instance == null) {
            synchronized (GeofenceManager.class) {
                if (instance == null)
                    instance = new GeofenceManager();
            }
        }
        return instance;
    }

    @SuppressWarnings("unused")
    public LocationHandler getLocationHandler(Context context) {
        if (context == null) {
            return null;
        }
        SdkConfig sdkConfig = SdkConfig.getConfig();
        if (!sdkConfig.geofenceEnabled) {
            return null;
        }
        return null;
    }
}
