package com.vallevik.retrofit.response

/**
 * getBasicApiSettings answer: the settings are its data.
 */
class BasicSettingResponse : BaseResponse<BasicSetting>(BasicSetting())
