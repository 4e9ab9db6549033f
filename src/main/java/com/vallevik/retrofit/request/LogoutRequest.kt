/*
 * Carries api_version, auth_token and device_id as three required, read-only strings.
 */
package com.vallevik.retrofit.request

class LogoutRequest(val api_version: String, val auth_token: String, val device_id: String)
