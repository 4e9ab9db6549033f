/*
 * A Gson TypeToken capturing LoginResponse at runtime, used for forgot-password validation.
 */
package com.vallevik.repository

import com.google.gson.reflect.TypeToken
import com.vallevik.retrofit.response.LoginResponse

class LoginResponseTypeValidateForgotPass : TypeToken<LoginResponse>()
