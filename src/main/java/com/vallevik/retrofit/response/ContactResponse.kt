/*
 * Typed envelope for contact details, seeded with a new ContactInfo.
 */
package com.vallevik.retrofit.response

class ContactResponse : BaseResponse<ContactInfo>(ContactInfo())
