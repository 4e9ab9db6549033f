/*
 * Declares an empty class with no properties or members.
 */
package com.vallevik.retrofit.request

class RatingRelatedRequest
