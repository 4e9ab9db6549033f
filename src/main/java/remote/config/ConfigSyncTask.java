/*
 * Background task that fetches SDK configuration and passes the response to
 * RemoteConfigResponseHandler, which stores and applies it. It posts the common request params
 * under query_params to the sdkconfig path for the current app id. The task result's success flag
 * is set to the handler's return value. A missing app id or any exception leaves the result as
 * inherited.
 */
package remote.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import core.CoreUtils;
import core.Logger2;
import core.executor.BackgroundTask;
import core.executor.TaskResult;
import core.rest.HttpRequest;
import core.rest.HttpResponse;
import core.rest.HttpResponseReader;
import network.NetworkUtils;

import org.json.JSONObject;

public class ConfigSyncTask extends BackgroundTask {

    public ConfigSyncTask(Context context) {
        super(context);
    }

    @Override
    public TaskResult execute() {
        Logger2.verbose("ConfigApiNetworkTask : executing Task");
        try {
            String appId = CoreUtils.getAppId();

            // With an empty app id no request is made, and the inherited result is returned.
            if (TextUtils.isEmpty(appId)) {
                Logger2.verbose("ConfigApiNetworkTask execute(): Cannot make config api sync request without app id.");
                return result;
            }

            JSONObject payload = new JSONObject();
            payload.put("query_params", NetworkUtils.getRequestParams(context).params);

            // For example, app id abc gives the base URI followed by v3/sdkconfig/android/abc;
            // appendEncodedPath inserts the id without encoding it.
            Uri requestUri = NetworkUtils.getBaseUriBuilder()
                    .appendEncodedPath("v3/sdkconfig/android/")
                    .appendEncodedPath(appId)
                    .build();

            HttpRequest dataRequest = NetworkUtils.buildRequest(requestUri, HttpRequest.HttpMethod.POST, appId);

            dataRequest.body = payload;
            HttpResponse response = new HttpResponseReader(dataRequest.build()).getResponse();

            RemoteConfigResponseHandler responseHandler = new RemoteConfigResponseHandler();
            // The handler returns false for a null or non-200 response, so success is false in
            // those cases.
            boolean isSuccessFullyHandled = responseHandler.handleConfigResponse(context, response);

            result.success = isSuccessFullyHandled;

        } catch (Exception e) {
            Logger2.error("ConfigApiNetworkTask : execute", e);
        }
        Logger2.verbose("ConfigApiNetworkTask : execution completed");
        return result;
    }


    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public String getTaskTag() {
        return "SYNC_CONFIG";
    }
}
