package com.sysalor.net

import retrofit2.Response

/**
 * What a LiveData-returning service call delivers: the body on success, the error text on
 * failure.
 */
sealed class ApiResource<T> {

    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> =
            ApiErrorResponse(error.message ?: "unknown error")

        fun <T> create(response: Response<T>): ApiResource<T> {
            return if (response.isSuccessful) {
                ApiSuccessResponse(response.body())
            } else {
                val msg = response.errorBody()?.string()
                ApiErrorResponse(if (msg.isNullOrEmpty()) response.message() else msg)
            }
        }
    }
}

/**
 * Success case of ApiResource; body is null when the reply had none.
 */
data class ApiSuccessResponse<T>(val body: T?) : ApiResource<T>()
