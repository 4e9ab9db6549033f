/*
 * Holds a single required mobile number string for this request.
 */
package com.vallevik.retrofit.request

class WhatsappOtpGenerateRequest(
        val mobile: String
)
