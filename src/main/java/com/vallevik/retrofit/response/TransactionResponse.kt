/*
 * Transaction reply: BaseResponse preset with an empty TransactionData payload.
 */
package com.vallevik.retrofit.response

class TransactionResponse : BaseResponse<TransactionData>(data = TransactionData()) {
}
