/*
 * Holds a single policy string, which starts empty until deserialization fills it.
 */
package com.vallevik.retrofit.response

class MkCashpolicyData {

    var policy: String =""
}
