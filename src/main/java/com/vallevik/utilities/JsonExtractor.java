/*
 * Static helpers that parse a JSON response string and pull out a customer, an error text, a
 * message, a value or a boolean status. Each one catches JSONException, prints the stack trace and
 * falls back to a default instead of throwing.
 */
package com.vallevik.utilities;

import com.vallevik.retrofit.response.Customer;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonExtractor {

    /**
     * Requires a nested customer object holding all six keys. A missing key or bad JSON yields
     * null.
     */
    public static Customer getCustomer(String jsonData) {
        try {
            JSONObject jObject = new JSONObject(jsonData);
            jObject = jObject.getJSONObject("customer");
            String customerID = jObject.getString("customer_id");
            String firstName = jObject.getString("firstname");
            String lastName = jObject.getString("lastname");
            String email = jObject.getString("email");
            String phoneNumber = jObject.getString("telephone");
            String auth_token = jObject.getString("auth_token");
            return new Customer(customerID, firstName, lastName, email, phoneNumber, auth_token, auth_token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getErrMsg(String jsonMsg, String defaultErrMsg) {
        try {
            JSONObject jObject = new JSONObject(jsonMsg);
            // Replaces the default only when the data parses and has an error key.
            defaultErrMsg = jObject.getString("error");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultErrMsg;
    }

    public static String getMessage(String data, String key) {
        return getMessage(data, key, "Something went wrong while processing your request");
    }

    /**
     * defMsg covers only a missing key. Data that cannot be parsed returns the empty string.
     */
    public static String getMessage(String data, String key, String defMsg) {
        String msg = "";
        try {
            JSONObject jObject = new JSONObject(data);
            msg = jObject.optString(key, defMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static String getValue(String data, String key) {
        String msg = "";
        try {
            JSONObject jObject = new JSONObject(data);
            // A missing key and data that cannot be parsed both give the empty string.
            msg = jObject.optString(key, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static Boolean getStatus(String data) {
        return getStatus(data, "success");
    }

    /**
     * A missing key or data that cannot be parsed both give false, so a false result cannot tell a
     * failure from a real false status.
     */
    public static Boolean getStatus(String data, String key) {
        try {
            JSONObject jObject = new JSONObject(data);
            return jObject.optBoolean(key, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
