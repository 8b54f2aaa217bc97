/*
 * Result envelope for server replies: Gson fills code and message from errcode and errmsg. The
 * factory methods build local failures with their own negative codes.
 */
package com.evtenor.weatherforecast.api

import com.google.gson.annotations.SerializedName

open class ApiResult {
    companion object {
        /**
         * Negative codes never come from the server: -1 marks a local exception and -2 marks an
         * HTTP error.
         */
        private const val CODE_THROWABLE = -1
        private const val CODE_HTTP_ERROR = -2

        fun throwable(throwable: Throwable? = null): ApiResult {
            return ApiResult().apply {
                code = CODE_THROWABLE
                this.throwable = throwable
            }
        }

        fun <T> throwable(httpCode: Int, message: String): ApiResult {
            return ApiResult().apply {
                code = CODE_HTTP_ERROR
                this.message = message
                this.httpCode = httpCode
            }
        }
    }

    @SerializedName("errcode")
    open var code = -999
    @SerializedName("errmsg")
    open var message: String? = null
    var httpCode = 200
    var throwable: Throwable? = null

    /**
     * Only code 0 counts as success, so -999, -1 and -2 all fail.
     */
    fun isOk() = code == 0 //服务端请求成功


    override fun toString(): String {
        return "ApiResult->code=${code}, message=${message}, throwable=${throwable?.message}"
    }

}
