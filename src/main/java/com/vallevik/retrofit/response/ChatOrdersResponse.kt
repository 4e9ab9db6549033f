/*
 * Typed envelope for chat orders, seeded with a new ChatOrderData whose fields are null.
 */
package com.vallevik.retrofit.response

class ChatOrdersResponse : BaseResponse<ChatOrderData>(ChatOrderData())
