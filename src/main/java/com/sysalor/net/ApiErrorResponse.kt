/*
 * Error case of ApiResource that carries only a message and is serializable.
 */
package com.sysalor.net

import java.io.Serializable

data class ApiErrorResponse<T>(
    val errorMessage: String
) : ApiResource<T>(), Serializable
