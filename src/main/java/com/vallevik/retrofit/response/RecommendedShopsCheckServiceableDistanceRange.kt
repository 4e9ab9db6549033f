/*
 * Serviceability range response whose data defaults to an empty DistanceRangeServiceability.
 */
package com.vallevik.retrofit.response

class RecommendedShopsCheckServiceableDistanceRange:
    BaseResponse<DistanceRangeServiceability>(data = DistanceRangeServiceability())
