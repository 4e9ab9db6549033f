/*
 * A Gson TypeToken capturing LoginResponse at runtime, used for the signup response.
 */
package com.vallevik.repository

import com.google.gson.reflect.TypeToken
import com.vallevik.retrofit.response.LoginResponse

class LoginResponseTypeSignup : TypeToken<LoginResponse>()
