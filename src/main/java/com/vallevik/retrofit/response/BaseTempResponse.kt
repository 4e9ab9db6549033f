/*
 * Reply envelope without a payload that holds a code, a success flag, a message and errors.
 */
package com.vallevik.retrofit.response

open class BaseTempResponse  {

    var code = 0
    open var success = false;

    open var message = ""

    var errors:ArrayList<String> = arrayListOf()

    /**
     * Returns the message when errors is empty; otherwise it joins the errors, so ["a","b"] gives
     * "a, b".
     */
    val errorIfNotMsg:String
        get() = if (errors.isNullOrEmpty()) message else errorsAsSingleString

    val errorsAsSingleString:String
        get() = errors.joinToString(separator = ", ")

}
