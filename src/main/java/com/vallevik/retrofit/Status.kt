/*
 * The three states a Resource reports, set by its factory methods.
 */
package com.vallevik.retrofit

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
