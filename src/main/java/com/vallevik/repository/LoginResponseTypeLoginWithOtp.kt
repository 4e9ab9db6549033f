/*
 * A Gson TypeToken for LoginResponse, used here for the OTP login response.
 */
package com.vallevik.repository

import com.google.gson.reflect.TypeToken
import com.vallevik.retrofit.response.LoginResponse

class LoginResponseTypeLoginWithOtp : TypeToken<LoginResponse>()
