package app.pelrotro.sync.task;

import app.core.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server data parser.
 * - Used to parse data received from server.
 */
public class ResponseParser {

    /**
     * return Payload Map containing all the required parameters, or null if there is no data
     */
    public final Map<String, String> parsePayloadToMap(final JSONObject messageInfo, boolean fromAppOpen) {
        try {
            // A null result tells the caller to skip this entry.
            if (!messageInfo.has("data")) {
                return null;
            }
            JSONObject dataObj = messageInfo.getJSONObject("data");
            // Sized to the key count, since every key is copied.
            Map<String, String> dataMap = new HashMap<>(dataObj.length());
            Iterator<String> keyIter = dataObj.keys();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                String val = dataObj.getString(key);
                dataMap.put(key, val);
            }
            // These keys are written after the server data, so they overwrite any same-named keys
            // sent by the server.
            dataMap.put("moe_push_source", "remote_inbox");
            dataMap.put("from_appOpen", Boolean.toString(fromAppOpen));
            return dataMap;
        } catch (JSONException ex) {
            Logger.error("PelroTro_2.1.02_ResponseParser jsonPayloadToMap() : Exception ", ex);
            return null;
        }
    }

}
