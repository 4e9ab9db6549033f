/*
 * Response carrying a list of rating questions as its data.
 */
package com.vallevik.retrofit.response

import java.util.ArrayList

class RatingQuestionnaireResponse(
    data: ArrayList<RatingQuestionnaireData>
) : BaseResponse<ArrayList<RatingQuestionnaireData>>(data)
