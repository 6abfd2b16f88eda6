package com.sysalor.aiservice.repository.multipart

import com.sysalor.aiservice.api.AiFunAction
import okhttp3.MultipartBody

/**
 * One AI job's request: the function it calls and the form parts it uploads. The engine adds
 * these parts to the public parameters and posts them to the job's path.
 */
interface Multipart {

    fun aiFunType(): AiFunAction

    suspend fun getMultipartBodyParts(): List<MultipartBody.Part>
}
