/*
 * Lets Retrofit service methods return LiveData<ApiResource<X>>. Any other raw return type is
 * declined with null, which makes Retrofit try its next factory. A LiveData of anything but a
 * parameterized ApiResource throws instead. X is handed to LiveDataCallAdapter as the response
 * body type.
 */
package com.sysalor.net

import androidx.lifecycle.LiveData
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResourceCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (LiveData::class.java != getRawType(returnType)) {
            return null
        }
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        if (rawObservableType != ApiResource::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }
        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }
        // For LiveData<ApiResource<User>>, observableType is ApiResource<User>, so bodyType
        // becomes User.
        val bodyType = getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(bodyType)
    }
}
