/*
 * Holds five mutable strings with no defaults, so every value must be supplied.
 */
package com.vallevik.retrofit.request

class EditPersonalDetailsRequest(var firstname: String, var lastname: String, var email: String, var mobile: String, var otp: String)
