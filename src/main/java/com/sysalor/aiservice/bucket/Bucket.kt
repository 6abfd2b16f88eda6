/*
 * Uploads a local file or an in-memory byte array to a storage bucket and returns the uploaded
 * file's URL, or an empty string on any failure. Each uploadFile overload checks
 * AIServiceLib.isBucketEnable, fetches credentials and a key from ServiceApis.getBucketInfo, and
 * dispatches on bucketType, where only "1" actually uploads, through Aws.uploadFile. An empty URL
 * triggers a one-second delay and a recursive call with retry decremented, so the default of 3
 * allows at most three attempts. Byte-array overloads first write the bytes to a timestamped file
 * in AIServiceLib.tempFolder, and the overloads taking AiServiceOptions report start, success and
 * fail events through analysis.
 */
package com.sysalor.aiservice.bucket

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.aws.Aws
import com.sysalor.aiservice.util.FileUtil
import com.sysalor.aiservice.util.analysis
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object Bucket {

    const val BUCKET_ERROR_UPLOAD_FAIL = "bucket upload fail"

    /**
     * Uploads the file at filePath, deriving the suffix from the path when none is given; options
     * may be null, in which case no analysis events are sent.
     */
    suspend fun uploadFile(
        functionTag: String,
        filePath: String,
        suffix: String = "",
        options: AiServiceOptions? = null,
        retry: Int = 3
    ): String {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                // The derivation runs inside the try, so an exception from
                // FileUtil.getFileNameAndEnd is caught below and reported as a failure rather than
                // thrown to the caller.
                val tmpSuffix = if (suffix.isEmpty()) {
                    "." + FileUtil.getFileNameAndEnd(filePath)[1]
                } else {
                    suffix
                }

                if (!AIServiceLib.isBucketEnable) {
                    return@withContext ""
                }
                if (tmpSuffix.isEmpty()) {
                    return@withContext ""
                }
                // Retries are exhausted here, so the fail event fires once after the last attempt,
                // not after each one: with retry = 3 and every upload returning "", start is
                // reported three times (retry 3, 2, 1) and fail once (retry 0).
                if (retry <= 0) {
                    options?.let {
                        analysis(it.bucketUploadFail)
                    }
                    return@withContext ""
                }

                options?.let {
                    analysis(it.bucketUploadStart)
                }

                val bucketInfo = ServiceApis.getBucketInfo(functionTag, tmpSuffix)
                // A missing bucket configuration ends the call at once with "", with no retry and
                // no fail event even though start was already reported.
                if (bucketInfo == null) {
                    return@withContext ""
                }

                // Bucket type "2" and any unknown type produce "", which falls through to the
                // retry path below, so they cost three one-second waits before giving up.
                val fileUrl = when (bucketInfo.bucketType) {
                    "1" -> {
                        Aws.uploadFile(
                            bucketInfo.accessKey,
                            bucketInfo.secretKey,
                            bucketInfo.bucketName,
                            bucketInfo.region,
                            File(filePath),
                            bucketInfo.fileKey
                        )
                    }

                    "2" -> {
                        ""
                    }

                    else -> ""
                }
                if (fileUrl.isNotEmpty()) {
                    options?.let {
                        analysis(it.bucketUploadSuccess)
                    }
                    return@withContext fileUrl
                }

                // The recursive call passes the caller's original suffix, so the suffix is derived
                // again on every attempt.
                delay(1000)
                uploadFile(functionTag, filePath, suffix, options, retry - 1)
            } catch (e: Exception) {
                e.printStackTrace()
                options?.let {
                    analysis(it.bucketUploadFail)
                }
                return@withContext ""
            }
        }
    }

    /**
     * Uploads raw bytes without analysis events; unlike the other overloads it has no try/catch,
     * so exceptions from file writing, the bucket lookup or the upload reach the caller.
     */
    suspend fun uploadFile(
        functionTag: String,
        bytes: ByteArray?,
        retry: Int = 3
    ): String {
        return withContext(Dispatchers.IO) {
            if (!AIServiceLib.isBucketEnable) {
                return@withContext ""
            }

            if (retry <= 0) {
                return@withContext ""
            }

            // Checked after the retry guard, so a null array returns "" without touching the file
            // system.
            bytes ?: return@withContext ""

            // The extension is always ".webp" whatever the bytes hold; the name is the current
            // millisecond, and because each retry re-enters from the top, every attempt writes a
            // new temp file.
            val tmpFilePath =
                AIServiceLib.tempFolder + File.separator + System.currentTimeMillis() + ".webp"
            val byteSaveSuccess = FileUtil.byteArrayToFile(bytes, tmpFilePath)
            if (!byteSaveSuccess) {
                return@withContext ""
            }

            // No suffix is sent to the bucket lookup here, unlike the suffix overload further
            // down.
            val bucketInfo = ServiceApis.getBucketInfo(functionTag)
            if (bucketInfo == null) {
                return@withContext ""
            }


            val fileUrl = when (bucketInfo.bucketType) {
                "1" -> {
                    Aws.uploadFile(
                        bucketInfo.accessKey,
                        bucketInfo.secretKey,
                        bucketInfo.bucketName,
                        bucketInfo.region,
                        File(tmpFilePath),
                        bucketInfo.fileKey
                    )
                }

                "2" -> {
                    ""
                }

                else -> ""
            }
            if (fileUrl.isNotEmpty()) {
                return@withContext fileUrl
            }

            delay(1000)
            uploadFile(functionTag, bytes, retry - 1)
        }
    }

    //by bytes, by aiserviceoptions
    suspend fun uploadFile(
        functionTag: String,
        bytes: ByteArray?,
        options: AiServiceOptions,
        retry: Int = 3
    ): String {
        // Same flow as the byte overload above, but wrapped in a try and reporting start, success
        // and fail through options.
        return withContext(Dispatchers.IO) {
            try {
                if (!AIServiceLib.isBucketEnable) {
                    return@withContext ""
                }

                if (retry <= 0) {
                    analysis(options.bucketUploadFail)
                    return@withContext ""
                }

                // Start is reported before the null check, so a null array produces a start event
                // followed by a fail event.
                analysis(options.bucketUploadStart)

                if (bytes == null) {
                    analysis(options.bucketUploadFail)
                    return@withContext ""
                }

                val tmpFilePath =
                    AIServiceLib.tempFolder + File.separator + System.currentTimeMillis() + ".webp"
                val byteSaveSuccess = FileUtil.byteArrayToFile(bytes, tmpFilePath)
                if (!byteSaveSuccess) {
                    analysis(options.bucketUploadFail)
                    return@withContext ""
                }

                val bucketInfo = ServiceApis.getBucketInfo(functionTag)
                // As in the path overload, a null bucket configuration returns "" without a fail
                // event and without retrying.
                if (bucketInfo == null) {
                    return@withContext ""
                }

                val fileUrl = when (bucketInfo.bucketType) {
                    "1" -> {
                        Aws.uploadFile(
                            bucketInfo.accessKey,
                            bucketInfo.secretKey,
                            bucketInfo.bucketName,
                            bucketInfo.region,
                            File(tmpFilePath),
                            bucketInfo.fileKey
                        )
                    }

                    "2" -> {
                        ""
                    }

                    else -> ""
                }
                if (fileUrl.isNotEmpty()) {
                    analysis(options.bucketUploadSuccess)
                    return@withContext fileUrl
                }

                delay(1000)
                // Each retry reports start again and writes another timestamped temp file before
                // the next lookup.
                uploadFile(functionTag, bytes, options, retry - 1)
            } catch (e: Exception) {

                e.printStackTrace()
                analysis(options.bucketUploadFail)

                return@withContext ""
            }
        }
    }

    //by bytes, suffix, by aiserviceoptions
    suspend fun uploadFile(
        functionTag: String,
        bytes: ByteArray?,
        suffix: String,
        options: AiServiceOptions,
        retry: Int = 3
    ): String {
        // Like the previous overload, but the caller's suffix names both the temp file and the
        // bucket lookup.
        return withContext(Dispatchers.IO) {
            try {
                if (!AIServiceLib.isBucketEnable) {
                    return@withContext ""
                }

                if (retry <= 0) {
                    analysis(options.bucketUploadFail)
                    return@withContext ""
                }

                analysis(options.bucketUploadStart)

                if (bytes == null) {
                    analysis(options.bucketUploadFail)
                    return@withContext ""
                }

                // The suffix is appended verbatim, so the caller must include any dot: ".png"
                // gives tempFolder/<millis>.png, while "png" gives tempFolder/<millis>png.
                val tmpFilePath =
                    AIServiceLib.tempFolder + File.separator + System.currentTimeMillis() + suffix
                val byteSaveSuccess = FileUtil.byteArrayToFile(bytes, tmpFilePath)
                if (!byteSaveSuccess) {
                    analysis(options.bucketUploadFail)
                    return@withContext ""
                }

                // The same suffix string is passed to the lookup unchanged, matching what the path
                // overload sends when its suffix is given explicitly.
                val bucketInfo = ServiceApis.getBucketInfo(functionTag, suffix)
                if (bucketInfo == null) {
                    return@withContext ""
                }

                val fileUrl = when (bucketInfo.bucketType) {
                    "1" -> {
                        Aws.uploadFile(
                            bucketInfo.accessKey,
                            bucketInfo.secretKey,
                            bucketInfo.bucketName,
                            bucketInfo.region,
                            File(tmpFilePath),
                            bucketInfo.fileKey
                        )
                    }

                    "2" -> {
                        ""
                    }

                    else -> ""
                }
                if (fileUrl.isNotEmpty()) {
                    analysis(options.bucketUploadSuccess)
                    return@withContext fileUrl
                }

                delay(1000)
                // Retries keep the same bytes, suffix and options, and only retry changes,
                // reaching 0 after three failed attempts by default.
                uploadFile(functionTag, bytes, suffix, options, retry - 1)
            } catch (e: Exception) {

                e.printStackTrace()
                analysis(options.bucketUploadFail)

                return@withContext ""
            }
        }
    }

}
