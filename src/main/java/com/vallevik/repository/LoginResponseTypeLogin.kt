/*
 * Subclassing TypeToken keeps the LoginResponse type available to Gson at runtime.
 */
package com.vallevik.repository

import com.google.gson.reflect.TypeToken
import com.vallevik.retrofit.response.LoginResponse

class LoginResponseTypeLogin : TypeToken<LoginResponse>()
