package com.vallevik.ui.activities

import com.google.gson.reflect.TypeToken
import com.vallevik.retrofit.response.RatingQuestionnaireData

import java.util.ArrayList

/**
 * Same list type as RatingQuestionnaireListType1, held in its own TypeToken.
 */
class RatingQuestionnaireListType2 : TypeToken<ArrayList<RatingQuestionnaireData>>()
