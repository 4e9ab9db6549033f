/*
 * Makes the in-app network calls for test campaigns, sync meta and campaign payloads, and turns
 * each HTTP response into a result object. fetchTestCampaign2 and fetchSyncMeta build and send
 * their own requests, while fetchAndParseCampaign leaves the sending to the shared ApiManager. All
 * three then parse the body with the shared CampaignJsonParser. Each method splits sending and
 * parsing into separate try blocks, so a network failure and a bad body both end in a failed
 * result instead of an exception reaching the caller.
 */
package inapp.network;

import android.net.Uri;

import vendor.support.base.tools.network.NetworkUtils;
import vendor.marketing.core.CoreUtils;
import vendor.marketing.core.Logger2;
import vendor.marketing.core.rest.HttpRequest;
import vendor.marketing.core.rest.HttpResponse;
import vendor.marketing.core.rest.HttpResponseReader;
import vendor.marketing.inapp.model.CampaignPayloadResult;
import vendor.marketing.inapp.model.CampaignRequest;
import vendor.marketing.inapp.model.SyncRequest;
import vendor.marketing.inapp.model.SyncResponse;
import vendor.marketing.inapp.model.TestCampaignResult;

import org.json.JSONObject;

/**
 *
 *         Fetches and parses:
 *         - Sync meta response
 *         - Test campaign response
 *         - Campaign payload response
 * 
 */
public class ResponseParser {

    public CampaignJsonParser parser = new CampaignJsonParser();
    public ApiManager apiManager = new ApiManager();

    /**
     * GETs v3/campaigns/inapp/test/<appId> and maps each outcome to a TestCampaignResult. No
     * response gives a no-connection message, any 5xx code a server message, other non-200 codes
     * the error field of the error body, and a 200 with an empty body a failure without a message.
     */
    public TestCampaignResult fetchTestCampaign2(CampaignRequest campaignRequest) {
        HttpResponse httpResponse;
        try {
            HttpRequest request = NetworkUtils.buildRequest(NetworkUtils.baseUriBuilder()
                    .appendEncodedPath("v3/campaigns/inapp/").appendEncodedPath("test")
                    .appendEncodedPath(campaignRequest.appId)
                    .appendQueryParameter("sdk_ver", String.valueOf(campaignRequest.sdkVersion))
                    .appendQueryParameter("os", campaignRequest.os)
                    .appendQueryParameter("unique_id", campaignRequest.uniqueId).build(),
                    HttpRequest.HttpMethod.GET, campaignRequest.tag);
            httpResponse = new HttpResponseReader(request.execute()).getResponse();
        } catch (Exception e) {
            Logger2.error("InApp_4.2.03_ApiManager fetchTestCampaign() : Exception ", e);
            httpResponse = null;
        }
        TestCampaignResult campaignResult;
        try {
            if (httpResponse == null) {
                campaignResult = new TestCampaignResult(false,
                        "No Internet Connection.\nPlease connect to internet and try again.");
            } else {
                int responseCode = httpResponse.responseCode;
                if (responseCode != 200) {
                    if (responseCode >= 500 && responseCode <= 599) {
                        campaignResult = new TestCampaignResult(false,
                                "Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.");
                    } else {
                        // For example, a 404 with error body {"error":"expired"} yields a failure
                        // with the message expired. An error body that is not JSON, or has no
                        // error field, throws and is turned into a plain failure below.
                        JSONObject errorJson = new JSONObject(httpResponse.errorBody);
                        campaignResult = new TestCampaignResult(false, errorJson.getString("error"));
                    }
                } else if (CoreUtils.isEmptyString(httpResponse.body)) {
                    campaignResult = new TestCampaignResult(false);
                } else {
                    JSONObject responseJson = new JSONObject(httpResponse.body);
                    // template_type chooses the parser. A body with no template_type throws and
                    // becomes a plain failure.
                    campaignResult = "SELF_HANDLED".equals(responseJson.getString("template_type"))
                            ? new TestCampaignResult(true, parser.parseSelfHandledCampaign(responseJson))
                            : new TestCampaignResult(true, parser.parseCampaignPayload(responseJson));
                }
            }
        } catch (Exception e) {
            Logger2.error("InApp_4.2.03_ResponseParser parseTestCampaignResponse() : ", e);
            campaignResult = new TestCampaignResult(false);
        }
        return campaignResult;
    }

    public SyncResponse fetchSyncMeta(SyncRequest syncRequest) {
        HttpResponse httpResponse;
        try {
            // Unlike the payload call, this posts to the live endpoint with no app id path segment
            // and sends only query_params.
            Uri.Builder builder = NetworkUtils.baseUriBuilder().appendEncodedPath("v3/campaigns/inapp/")
                    .appendEncodedPath("live")
                    .appendQueryParameter("unique_id", syncRequest.uniqueId)
                    .appendQueryParameter("sdk_ver", String.valueOf(syncRequest.sdkVersion))
                    .appendQueryParameter("os", syncRequest.os);
            JSONObject requestBody = new JSONObject();
            requestBody.put("query_params", syncRequest.queryParams.params);
            HttpRequest request = NetworkUtils.buildRequest(builder.build(), HttpRequest.HttpMethod.POST,
                    syncRequest.tag);
            request.body = requestBody;
            httpResponse = new HttpResponseReader(request.execute()).getResponse();
        } catch (Exception e) {
            Logger2.error("InApp_4.2.03_ApiManager fetchCampaignMeta() : Exception: ", e);
            httpResponse = null;
        }
        SyncResponse syncResult;
        try {
            // A 200 with an empty string body still fails, because parsing it throws.
            // sync_interval may be absent and then becomes -1, but min_delay_btw_inapps is
            // required: without it getLong throws and the result is a failure.
            if (httpResponse != null && httpResponse.responseCode == 200 && httpResponse.body != null) {
                JSONObject responseJson = new JSONObject(httpResponse.body);
                syncResult = new SyncResponse(true, parser.parseCampaignMetaList(responseJson),
                        responseJson.optLong("sync_interval", -1L),
                        responseJson.getLong("min_delay_btw_inapps"));
            } else {
                syncResult = new SyncResponse(false);
            }
        } catch (Exception e) {
            Logger2.error("InApp_4.2.03_ResponseParser parseSyncResponse() : Exception ", e);
            syncResult = new SyncResponse(false);
        }
        return syncResult;
    }

    public CampaignPayloadResult fetchAndParseCampaign(CampaignRequest campaignRequest) {
        HttpResponse httpResponse = apiManager.fetchCampaignPayload2(campaignRequest);
        // 999 is the code reported when ApiManager returns no response.
        int responseCode = 999;
        CampaignPayloadResult payloadResult;
        try {
            if (httpResponse == null) {
                payloadResult = new CampaignPayloadResult(999, false);
            } else {
                responseCode = httpResponse.responseCode;
                if (responseCode == 200 && httpResponse.body != null) {
                    JSONObject responseJson = new JSONObject(httpResponse.body);
                    payloadResult = new CampaignPayloadResult(httpResponse.responseCode, true,
                            parser.parseCampaignPayload(responseJson));
                } else {
                    payloadResult = new CampaignPayloadResult(responseCode, false);
                }
            }
        } catch (Exception e) {
            Logger2.error("InApp_4.2.03_ResponseParser parseCampaignPayload() : Exception: ", e);
            // Reached when the body fails to parse. responseCode was already taken from the
            // response, so a 200 whose body is not JSON gives (200, false, true), while a non-200
            // reply uses the two-argument form above.
            payloadResult = new CampaignPayloadResult(responseCode, false, true);
        }
        return payloadResult;
    }
}
