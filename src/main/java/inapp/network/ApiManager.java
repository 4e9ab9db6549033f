/*
 * Sends the request that fetches one campaign's payload from the in-app live endpoint.
 * fetchCampaignPayload2 builds the URL from the request's app id and identifiers, puts the
 * triggering event, query parameters and screen name into a JSON body, posts it and reads the
 * reply into an HttpResponse. Any failure along the way is logged and reported as a null response.
 */
package inapp.network;

import android.net.Uri;

import vendor.support.base.tools.network.NetworkUtils;
import vendor.marketing.core.CoreUtils;
import vendor.marketing.core.Logger2;
import vendor.marketing.core.rest.HttpRawResponse;
import vendor.marketing.core.rest.HttpRequest;
import vendor.marketing.core.rest.HttpResponse;
import vendor.marketing.core.rest.HttpResponseReader;
import vendor.marketing.inapp.model.CampaignRequest;

import org.json.JSONObject;

/**
 * Network communication with the InApp API endpoints.
 */
public class ApiManager {

    public HttpResponse fetchCampaignPayload2(CampaignRequest campaignRequest) {
        // Stays null if any step below throws, for example when the request's queryParams is null.
        HttpResponse response = null;
        try {
            // The app id is appended as an already-encoded path segment, so it goes into the URL
            // as given.
            Uri.Builder builder = NetworkUtils.baseUriBuilder().appendEncodedPath("v3/campaigns/inapp/")
                    .appendEncodedPath("live").appendEncodedPath(campaignRequest .appId)
                    .appendQueryParameter("unique_id", campaignRequest.uniqueId)
                    .appendQueryParameter("sdk_ver", String.valueOf(campaignRequest.sdkVersion))
                    .appendQueryParameter("os", campaignRequest.os);

            JSONObject payloadJsonObj = new JSONObject();
            // The event object is added only when the request carries one; query_params is always
            // sent, and screen_name only when it is non-empty.
            if (!(campaignRequest.event == null)) {
                JSONObject eventJson = new JSONObject();
                eventJson.put("name", campaignRequest.event.name);
                eventJson.put("time", campaignRequest.event.time);
                eventJson.put("attributes", campaignRequest.event.attributes);
                payloadJsonObj.put("event", eventJson);
            }
            payloadJsonObj.put("query_params", campaignRequest.queryParams.params);
            if (!CoreUtils.isEmptyString(campaignRequest.screenName)) {
                payloadJsonObj.put("screen_name", campaignRequest.screenName);
            }
            HttpRequest request = NetworkUtils.buildRequest(builder.build(), HttpRequest.HttpMethod.POST
                    , campaignRequest.tag);
            request.body = payloadJsonObj;

            HttpRawResponse rawResponse = request.execute();
            response = new HttpResponseReader(rawResponse).getResponse();

        } catch (Exception e) {
            Logger2.error("InApp_4.2.03_ApiManager fetchCampaignPayload() : Exception ", e);
        }
        return response;
    }
}
