/*
 * Response wrapper typing its payload as CustomerInfo, which the caller supplies.
 */
package com.vallevik.retrofit.response

class PersonalDetailsResponse(data:CustomerInfo) : BaseResponse<CustomerInfo>(data){
}
