package com.sysalor.router.service.extendimg

interface ExtendImgService {

    /**
     * The sampler name the image extension sends.
     */
    suspend fun sampler(): String
}
