package com.vallevik.ui.activities

import com.google.gson.reflect.TypeToken
import com.vallevik.retrofit.response.RatingQuestionnaireData

import java.util.ArrayList

/**
 * Keeps the generic list type at runtime for Gson deserialization.
 */
class RatingQuestionnaireListType1 : TypeToken<ArrayList<RatingQuestionnaireData>>()
