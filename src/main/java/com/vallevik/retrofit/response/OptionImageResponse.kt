/*
 * An envelope that pairs BaseResponse with OptionResponse, starting from an empty instance whose
 * images list is null.
 */
package com.vallevik.retrofit.response

class OptionImageResponse: BaseResponse<OptionResponse>(OptionResponse()) {
}
