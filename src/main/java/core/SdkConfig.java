package core;

/**
 * The SDK's configuration; modules are off until configured.
 */
public final class SdkConfig {
    private static final SdkConfig config = new SdkConfig();
    public boolean geofenceEnabled;

    public static SdkConfig getConfig() {
        return config;
    }
}
