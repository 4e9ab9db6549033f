/*
 * login_type and otp default to empty, so callers may leave them out. The other four are required.
 */
package com.vallevik.retrofit.request

class LoginRequest(val login_mobile: String, val login_type: String = "", val otp: String = "", val device_id: String, val login_password: String, val vendor_id: String)
