/*
 * Applies a config API response. On HTTP 200 with a non-empty body, it parses the JSON into an
 * SdkConfig, saves the raw body in shared preferences and installs the parsed config. It then
 * records the sync time in the remote config controller's local repository. Returns true only when
 * this path finishes; a null or non-200 response, an empty body or any exception returns false.
 */
package remote.config;

import android.content.Context;

import core.CoreUtils;
import core.LocalDataStore;
import core.Logger2;
import core.PreferenceHelper;
import core.SdkConfig;
import core.SdkConfigManager;
import core.internal.remoteconfig.RemoteConfigProvider;
import core.internal.remoteconfig.repository.RemoteConfigController;
import core.internal.remoteconfig.repository.local.LocalRepository;
import core.internal.remoteconfig.repository.remote.RemoteRepository;
import core.rest.HttpResponse;
import network.NetworkUtils;

import org.json.JSONObject;

public class RemoteConfigResponseHandler {

    public boolean handleConfigResponse(Context context, HttpResponse result) {
        try {

            // Null responses and non-200 codes return false before any state changes.
            if (result == null || result.statusCode != 200) {
                return false;
            }
            if (CoreUtils.isEmptyString(result.body)) {
                return false;
            }

            // When parsing yields null, the stored config is left as it is, but the sync time is
            // still stamped and true is returned.
            SdkConfig newRemoteConfig = NetworkUtils.parseRemoteConfig(new JSONObject(result.body));
            if (newRemoteConfig != null) {
                LocalDataStore dataStore = LocalDataStore.getInstance(context);
                Logger2.verbose("Core_MoEDAO addOrUpdateRemoteConfiguration(): Saving or updating remote configuration.");
                // The raw body string is saved, not the parsed object; apply commits the edit
                // asynchronously.
                PreferenceHelper.getInstance(dataStore.context).getSharedPreferences().edit()
                        .putString("remote_configuration", result.body).apply();
                // The parsed config becomes the static remoteConfig only after the body has been
                // queued for saving.
                SdkConfig.remoteConfig = newRemoteConfig;
            }
            SdkConfigManager localConfig = SdkConfigManager.getInstance();
            RemoteConfigController controller = RemoteConfigProvider.controller;
            // The controller is created lazily under the class lock, in the same way as in the
            // data sync code.
            if (controller == null) {
                synchronized (RemoteConfigProvider.class) {
                    controller = RemoteConfigProvider.controller;
                    if (controller == null) {
                        controller = new RemoteConfigController(new RemoteRepository(),
                                new LocalRepository(context, localConfig), localConfig);
                    }
                    RemoteConfigProvider.controller = controller;
                }
            }
            // The timestamp is taken at handling time in epoch milliseconds, so it reflects when
            // the response was applied.
            controller.localRepository.updateSyncTime(System.currentTimeMillis());

            return true;
        } catch (Exception e) {
            Logger2.error("Core_RemoteConfigResponseHandler handleConfigApiResponse() : ", e);
        }
        return false;
    }
}
