/*
 * Builds the query_params object for report requests: the common request params from NetworkUtils
 * plus the device time zone. While the stored report stats show they have not been sent, it also
 * adds push tokens and device details. Fields with empty values are mostly left out, so the result
 * may hold only the common params and device_tz.
 */
package data.sync;

import android.content.Context;
import android.os.Build;

import core.CoreUtils;
import core.LocalDataStore;
import core.PreferenceHelper;
import core.SdkConfigManager;
import core.internal.AdvertisingInfo;
import core.internal.remoteconfig.RemoteConfigProvider;
import core.internal.remoteconfig.repository.RemoteConfigController;
import core.internal.remoteconfig.repository.local.LocalRepository;
import core.internal.remoteconfig.repository.remote.RemoteRepository;
import core.model.PushTokens;
import core.model.ReportStats;
import core.request.RequestParams;
import network.NetworkUtils;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParamsBuilder {

    /**
     * DataManager synchronizes sendData2 on this object.
     */
    public final Object lock = new Object();


    /**
     * Adds fields in place to the params object obtained from NetworkUtils and returns that same
     * object; JSONException from put propagates to the caller.
     */
    public final JSONObject buildQueryParams(Context context) throws JSONException {

        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        RequestParams requestParams = NetworkUtils.getRequestParams(context);

        String timezone = TimeZone.getDefault().getID();
        // Added on every call as a zone ID such as America/New_York.
        requestParams.params.put("device_tz", timezone);
        LocalDataStore dao = LocalDataStore.getInstance(context);
        ReportStats reportStats = dao.getReportStats();

        // Push tokens are included while pushIdsSent is false; this method never changes that
        // flag.
        if (!reportStats.pushIdsSent) {
            SdkConfigManager config = SdkConfigManager.getInstance();
            RemoteConfigController controller = RemoteConfigProvider.controller;
            if (controller == null) {
                synchronized (RemoteConfigProvider.class) {
                    controller = RemoteConfigProvider.controller;
                    if (controller == null) {
                        controller = new RemoteConfigController(new RemoteRepository(),
                                new LocalRepository(context, config), config);
                    }
                    RemoteConfigProvider.controller = controller;
                }
            }
            PushTokens tokens = controller.getPushTokens();
            // Each token is added only when non-empty, so a device with a single token sends only
            // that key.
            if (!CoreUtils.isEmptyString(tokens.pushId)) {
                requestParams.params.put("push_id", tokens.pushId);
            }
            if (!CoreUtils.isEmptyString(tokens.miPushId)) {
                requestParams.params.put("mi_push_id", tokens.miPushId);
            }
        }

        // The device block is likewise gated on deviceInfoSent.
        if (!reportStats.deviceInfoSent) {
            String androidId = CoreUtils.getAndroidId(context);
            if (!CoreUtils.isEmptyString(androidId)) {
                requestParams.params.put("android_id", androidId);
            }

            // Skipped entirely when GAID collection is disabled. Otherwise the stored GAID is
            // preferred, and the advertising-info lookup runs only when none is stored.
            if (!SdkConfigManager.getInstance().gaidConfig.gaidCollectionDisabled) {
                String gaid = preferenceHelper.getStoredGaid();
                if (CoreUtils.isEmptyString(gaid)) {
                    AdvertisingInfo advertisingInfo = CoreUtils.getAdvertisingInfo(context);
                    if (advertisingInfo != null) {
                        gaid = advertisingInfo.advertisingId;
                        // The fetched id is cached even if it is empty; the check below then omits
                        // it from the params.
                        preferenceHelper.storeGaid(gaid);
                    }
                }

                if (!CoreUtils.isEmptyString(gaid)) {
                    requestParams.params.put("moe_gaid", gaid);
                }
            }
            //os version
            String osVersion = String.valueOf(Build.VERSION.SDK_INT);
            // The API level as a string; for example, SDK_INT 29 gives "29".
            requestParams.params.put("os_ver", osVersion);

            //model
            String model = Build.MODEL;
            requestParams.params.put("model", model);

            //app version name
            String appVersionName = preferenceHelper.getAppVersionName();
            // Put even when empty; with a null value, org.json put removes the key instead.
            requestParams.params.put("app_version_name", appVersionName);

            //nw type
            String networkType = CoreUtils.getNetworkType(context);
            if (!CoreUtils.isEmptyString(networkType)) {
                requestParams.params.put("networkType", networkType);
            }
        }
        return requestParams.params;
    }


}
