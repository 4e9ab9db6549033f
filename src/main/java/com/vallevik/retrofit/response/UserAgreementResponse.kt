/*
 * User-agreement reply: BaseResponse preset with empty UserAgreementData.
 */
package com.vallevik.retrofit.response

class UserAgreementResponse : BaseResponse<UserAgreementData>(data = UserAgreementData())
