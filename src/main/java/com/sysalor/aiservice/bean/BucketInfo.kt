package com.sysalor.aiservice.bean

import java.io.Serializable

/**
 * The storage bucket the server hands out in AIServiceBean.other. bucketType "1" is an S3
 * bucket; fileKey is set by ServiceApis.getBucketInfo before upload.
 */
data class BucketInfo(
    var isEnable: Boolean = false,
    var bucketType: String = "",
    var accessKey: String = "",
    var secretKey: String = "",
    var bucketName: String = "",
    var region: String = "",
    var fileKey: String = ""
) : Serializable
