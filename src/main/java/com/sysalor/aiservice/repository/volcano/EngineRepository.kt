/*
 * Runs one AI job against a remote service: it uploads multipart data, asks the server for the
 * result by the returned key, and in one path also downloads the result files to local paths. The
 * public start methods switch to Dispatchers.IO and call runWithTimeout or runWithTimeout02. Those
 * call uploadAndFetch or uploadAndFetch02, which turn any thrown error into a result through
 * errorResult or errorResult02. A shared listener slot receives upload, process and download state
 * changes, keyed by the function type's alias name. Analytics labels come from AiServiceOptions,
 * and the extra fixed-name summary events are skipped whenever a label contains a fixed marker
 * substring.
 */
package com.sysalor.aiservice.repository.volcano

import com.sysalor.aiservice.api.ApiService
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.api.addParts
import com.sysalor.aiservice.bean.AiServiceDataBean
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.AiServiceUtil
import com.sysalor.aiservice.util.analysis
import com.sysalor.aiservice.util.log
import com.sysalor.net.RetrofitFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.ConnectException
import java.net.HttpRetryException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Callers normally use the lazily created shared instance, but the constructor is public, so any
 * other instance keeps its own listener.
 */
class EngineRepository {

    companion object {
        const val TAG = "AiService"

        @JvmStatic
        val instance: EngineRepository by lazy {
            EngineRepository()
        }
    }

    /**
     * The listener gets the aiFunType alias name and one of the ErrorCode STATE_* constants. Only
     * one listener is held, each set replaces the previous one, and null turns notifications off.
     */
    private var stateChangeListener: ((type: String, state: Int) -> Unit)? = null

    fun setStateChangeListener(listener: ((type: String, state: Int) -> Unit)?) {
        stateChangeListener = listener
    }

    /**
     * The url is a relative path that uploadAndFetch resolves through ServiceApis.getUrl. The
     * result can be success, a timeout, an upload rejection, a server failure or a mapped
     * exception; callers check errorCode.
     */
    suspend fun startEnergyService(
        url: String,
        options: AiServiceOptions, multipart: Multipart
    ): AiServiceResultBean {
        return withContext(Dispatchers.IO) {
            runWithTimeout(options, url, multipart)
        }
    }

    /**
     * Same upload and fetch flow, but the result comes back as the server sent it, with no JSON
     * unpacking and no file downloads.
     */
    suspend fun startEnergyService02(
        url: String,
        options: AiServiceOptions, multipart: Multipart
    ): AiServiceResultBean {
        return withContext(Dispatchers.IO) {
            runWithTimeout02(options, url, multipart)
        }
    }

    /**
     * Uses the fixed "v4/upload" path and the full unpack-and-download flow of uploadAndFetch.
     */
    suspend fun startVolcanoService(
        options: AiServiceOptions, multipart: Multipart
    ): AiServiceResultBean {
        return withContext(Dispatchers.IO) {
            runWithTimeout(options, "v4/upload", multipart)
        }
    }

    /**
     * Adds timeout handling and failure analytics on top of uploadAndFetch. Success analytics are
     * already logged inside uploadAndFetch, so here only timeouts and non-success codes are
     * counted.
     */
    private suspend fun runWithTimeout(
        options: AiServiceOptions, url: String, multipart: Multipart
    ): AiServiceResultBean {
        log(TAG, "超时时间${options.timeout}")
        // If uploadAndFetch does not finish within options.timeout, withTimeoutOrNull cancels it
        // and yields null. A null bean is what marks the timeout case.
        var bean = withTimeoutOrNull(options.timeout) {
            uploadAndFetch(options, url, multipart)
        }
        try {
            if (bean == null) {
                analysis(options.timeoutAnal)
                if (options.timeoutAnal?.contains("腾讯视频换脸") != true) {
                    analysis("总_成功率_超时退出")
                }
                return AiServiceResultBean.timeout()
            } else {
                // A non-null bean with any code other than SUCCESS counts as a job failure. This
                // includes upload rejections, download errors and mapped exceptions.
                if (bean.errorCode != ErrorCode.SUCCESS) {
                    analysis(options.jobFailAnal)
                    if (options.jobFailAnal?.contains("腾讯视频换脸") != true) {
                        analysis("总_成功率_失败")
                    }
                }
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
        // The bean is null here only if the timeout branch threw before returning timeout(). In
        // that case the caller gets Fail() rather than timeout().
        return bean ?: AiServiceResultBean.Fail()
    }

    /**
     * Mirrors runWithTimeout for uploadAndFetch02, with the same timeout and failure accounting.
     */
    private suspend fun runWithTimeout02(
        options: AiServiceOptions, url: String, multipart: Multipart
    ): AiServiceResultBean {
        val start = System.currentTimeMillis()
        log(TAG, "超时时间${options.timeout}")
        var bean = withTimeoutOrNull(options.timeout) {
            uploadAndFetch02(options, url, multipart)
        }
        try {
            if (bean == null) {
                analysis(options.timeoutAnal)
                if (options.timeoutAnal?.contains("腾讯视频换脸") != true) {
                    analysis("总_成功率_超时退出")
                }
                return AiServiceResultBean.timeout()
            } else {
                if (bean.errorCode != ErrorCode.SUCCESS) {
                    analysis(options.jobFailAnal)
                    if (options.jobFailAnal?.contains("腾讯视频换脸") != true) {
                        analysis("总_成功率_失败")
                    }
                }
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
        return bean ?: AiServiceResultBean.Fail()
    }

    /**
     * Uploads, fetches the server result by key, and then normalises it by the shape of
     * contentPath and data. Payloads with file URLs are downloaded and replaced by local paths.
     * Every exception inside runCatching becomes an error result via errorResult, so apart from
     * cancellation this method returns rather than throws.
     */
    private suspend fun uploadAndFetch(
        options: AiServiceOptions, url: String,
        multipart: Multipart
    ): AiServiceResultBean {
        return runCatching {
            // Called first on every attempt, before the URL is resolved and the body is sent.
            ServiceApis.updateServiceUUID()
            analysis(options.startServiceAnal)
            if (options.startServiceAnal?.contains("腾讯视频换脸") != true) {
                analysis("总_成功率_上传")
            }
            val realUrl = ServiceApis.getUrl(url)
            val builder = ServiceConfigs.getPublicMultipartBodyBuilder()
            // Parts go into the builder taken from ServiceConfigs, and only body.parts is sent,
            // not the built body.
            builder.addParts(multipart.getMultipartBodyParts())
            log(TAG, "开始上传图片")
            // STATE_UPLOAD fires before the body is built and the request is made, so listeners
            // see it even when the upload then fails.
            stateChangeListener?.invoke(
                multipart.aiFunType().aliasName,
                ErrorCode.STATE_UPLOAD
            )
            val body = builder.build()
            val uploadFilesResult = RetrofitFactory.lazyInstance.value.createService(
                ApiService::class.java
            )
                .uploadToService(realUrl, body.parts)

            // The upload counts as accepted only with code SUCCESS and a non-empty data string.
            // That string is the key passed to getServiceResultByKey.
            if (uploadFilesResult.code == ErrorCode.SUCCESS
                && !uploadFilesResult.data.isNullOrEmpty()
            ) {
                analysis(options.uploadSuccessAnal)
                if (options.uploadSuccessAnal?.contains("腾讯视频换脸") != true) {
                    analysis("总_成功率_上传成功")
                }
                log(TAG, "上传图片成功，进入排队，"
                        + " 开始获取图片-----")
                stateChangeListener?.invoke(
                    multipart.aiFunType().aliasName,
                    ErrorCode.STATE_PROCESS
                )
                var serviceResultBean = ServiceApis.getServiceResultByKey(
                    uploadFilesResult.data,
                    multipart.aiFunType()
                )
                stateChangeListener?.invoke(
                    multipart.aiFunType().aliasName,
                    ErrorCode.STATE_DOWNLOAD
                )
                // A server-side failure is returned unchanged, without downloads or success
                // events. runWithTimeout then logs it as a job failure.
                if (serviceResultBean.errorCode != ErrorCode.SUCCESS) {
                    return@runCatching serviceResultBean
                }
                analysis(options.successGetResultAnal)
                if (options.successGetResultAnal?.contains("腾讯视频换脸") != true) {
                    analysis("总_成功率_服务器完成")
                }
                // A JSON-object contentPath is unpacked. For {"imageData":"a","maskData":"m"},
                // contentPath becomes "a" and maskData becomes "m". Without imageData, contentPath
                // becomes "" and the data-object branch below can then apply.
                if (serviceResultBean.contentPath.startsWith("{")) {
                    val jsonObj = JSONObject(serviceResultBean.contentPath)
                    if (jsonObj.has("imageData")) {
                        serviceResultBean.contentPath = jsonObj.getString("imageData")
                    } else {
                        serviceResultBean.contentPath = ""
                    }
                    if (jsonObj.has("maskData")) {
                        serviceResultBean.maskData = jsonObj.getString("maskData")
                    }
                }
                // This branch runs only when data is a JSON object and contentPath is empty. Each
                // item's downloadPath is downloaded and replaced by its local path.
                if (serviceResultBean.data.startsWith("{")
                    && serviceResultBean.contentPath.isEmpty()
                ) {
                    try {
                        serviceResultBean.dataObj =
                            Gson().fromJson(
                                serviceResultBean.data,
                                AiServiceDataBean::class.java
                            )
                        serviceResultBean.dataObj?.data?.forEach {
                            val downloadPath = it.downloadPath ?: ""
                            val fileName = AiServiceUtil.getFileNameFromUrl(downloadPath.trim())
                            val localPath = ServiceApis.downloadFile(
                                downloadPath
                                    .trim(), fileName
                            ) ?: ""
                            // The first failed download ends the whole runCatching block with
                            // PIC_DOWNLOAD_ERROR, because forEach is inline. Items processed
                            // before it already hold local paths.
                            if (localPath.isEmpty()) {
                                serviceResultBean.errorCode = ErrorCode.PIC_DOWNLOAD_ERROR
                                return@runCatching serviceResultBean
                            }
                            it.downloadPath = localPath
                        }
                    } catch (ignore: Exception) {
                        // a failed parse or download here still ends as success
                    }
                    // On this path only options.endServiceAnal is logged; the fixed-name summary
                    // event is not sent here.
                    serviceResultBean.errorCode = ErrorCode.SUCCESS
                    analysis(options.endServiceAnal)
                    return@runCatching serviceResultBean
                } else if (serviceResultBean.data.startsWith("[")) {
                    try {
                        val result = Gson().fromJson<List<String>>(serviceResultBean.data,
                            object : TypeToken<List<String>>() {
                            }.type)
                        // One URL goes to contentPath. For ["u1","u2"], contentPath gets u1's
                        // local path and data gets u2's. Zero or three or more URLs succeed with
                        // nothing downloaded, and data keeps the raw JSON text.
                        when (result.size) {
                            1 -> {
                                val fileName =
                                    AiServiceUtil.getFileNameFromUrl(result[0].trim())
                                val localPath =
                                    ServiceApis.downloadFile(
                                        result[0].trim(),
                                        fileName
                                    )
                                serviceResultBean.contentPath = localPath ?: ""
                                if (!localPath.isNullOrEmpty()) {
                                    serviceResultBean.errorCode = ErrorCode.SUCCESS
                                    analysis(options.endServiceAnal)
                                    if (options.endServiceAnal?.contains("腾讯视频换脸") != true) {
                                        analysis("总_成功率_成功")
                                    }
                                } else {
                                    serviceResultBean.errorCode = ErrorCode.PIC_DOWNLOAD_ERROR
                                }
                                return@runCatching serviceResultBean
                            }
                            2 -> {
                                val fileName =
                                    AiServiceUtil.getFileNameFromUrl(result[0].trim())
                                val localPath =
                                    ServiceApis.downloadFile(
                                        result[0].trim(),
                                        fileName
                                    )
                                serviceResultBean.contentPath = localPath ?: ""
                                val fileName2 =
                                    AiServiceUtil.getFileNameFromUrl(result[1].trim())
                                val localPath2 =
                                    ServiceApis.downloadFile(
                                        result[1].trim(),
                                        fileName2
                                    )
                                serviceResultBean.data = localPath2 ?: ""

                                // Success needs both downloads. If either path is null or empty,
                                // the result is PIC_DOWNLOAD_ERROR, and whichever path did
                                // download stays set.
                                if (!localPath.isNullOrEmpty() && !localPath2.isNullOrEmpty()) {
                                    serviceResultBean.errorCode = ErrorCode.SUCCESS
                                    analysis(options.endServiceAnal)
                                    if (options.endServiceAnal?.contains("腾讯视频换脸") != true) {
                                        analysis("总_成功率_成功")
                                    }
                                } else {
                                    serviceResultBean.errorCode = ErrorCode.PIC_DOWNLOAD_ERROR
                                }
                                return@runCatching serviceResultBean
                            }
                            else -> {
                                serviceResultBean.errorCode = ErrorCode.SUCCESS
                                analysis(options.endServiceAnal)
                                if (options.endServiceAnal?.contains("腾讯视频换脸") != true) {
                                    analysis("总_成功率_成功")
                                }
                                return@runCatching serviceResultBean
                            }
                        }
                    } catch (ignore: Exception) {
                        // If the array cannot be parsed as strings, the bean is still reported as
                        // success, with data and contentPath as they were.
                        serviceResultBean.errorCode = ErrorCode.SUCCESS
                        analysis(options.endServiceAnal)
                        if (options.endServiceAnal?.contains("腾讯视频换脸") != true) {
                            analysis("总_成功率_成功")
                        }
                        return@runCatching serviceResultBean
                    }

                } else if (serviceResultBean.contentPath.startsWith("http")) {
                    val fileName = AiServiceUtil.getFileNameFromUrl(serviceResultBean.contentPath)
                    log(TAG, "获取图片链接成功开始下载")
                    var file = ServiceApis.downloadFile(serviceResultBean.contentPath, fileName)
                    if (file != null && file.isNotEmpty()) {
                        log(TAG, "图片或者视频下载完成-file:$file")
                        serviceResultBean.errorCode = ErrorCode.SUCCESS
                        analysis(options.endServiceAnal)
                        if (options.endServiceAnal?.contains("腾讯视频换脸") != true) {
                            analysis("总_成功率_成功")
                        }
                    } else {
                        serviceResultBean.errorCode = ErrorCode.PIC_DOWNLOAD_ERROR
                    }
                    serviceResultBean.contentPath = if (file == null) "" else file
                    serviceResultBean
                } else {
                    // Any other shape, such as a contentPath that is neither JSON nor a URL, is
                    // passed back as success without changes.
                    serviceResultBean.errorCode = ErrorCode.SUCCESS
                    analysis(options.endServiceAnal)
                    if (options.endServiceAnal?.contains("腾讯视频换脸") != true) {
                        analysis("总_成功率_成功")
                    }
                    serviceResultBean

                }

            } else {
                // The upload was rejected or returned no key. The bare return exits uploadAndFetch
                // directly with the upload response's code and message, and no result is fetched.
                log(TAG, "上传成功:message :${uploadFilesResult.message}")
                log(TAG, "服务器排队失败")
                analysis(options.uploadFailedAnal)
                return AiServiceResultBean(uploadFilesResult.code, uploadFilesResult.message ?: "", "")
            }
        }.getOrElse {
            // Every exception from the upload, fetch, JSON parsing or download calls that was not
            // caught above ends up here.
            errorResult(it)
        }
    }

    /**
     * Same upload and fetch steps as uploadAndFetch, but the fetched bean is returned without
     * unpacking contentPath or data and without downloading files.
     */
    private suspend fun uploadAndFetch02(
        options: AiServiceOptions,
        url: String,
        multipart: Multipart
    ): AiServiceResultBean {
        return runCatching {
            ServiceApis.updateServiceUUID()
            analysis(options.startServiceAnal)
            if (options.startServiceAnal?.contains("腾讯视频换脸") != true) {
                analysis("总_成功率_上传")
            }
            val realUrl = ServiceApis.getUrl(url)
            val builder = ServiceConfigs.getPublicMultipartBodyBuilder()
            builder.addParts(multipart.getMultipartBodyParts())
            stateChangeListener?.invoke(
                multipart.aiFunType().aliasName,
                ErrorCode.STATE_UPLOAD
            )
            log(TAG, "开始上传图片")
            val body = builder.build()
            val uploadFilesResult = RetrofitFactory.lazyInstance.value.createService(
                ApiService::class.java
            )
                .uploadToService(realUrl, body.parts)

            // Same acceptance rule as uploadAndFetch: code SUCCESS plus a non-null, non-empty key.
            if (uploadFilesResult.code == ErrorCode.SUCCESS && uploadFilesResult.data != null && uploadFilesResult.data!!.isNotEmpty()) {
                analysis(options.uploadSuccessAnal)
                if (options.uploadSuccessAnal?.contains("腾讯视频换脸") != true) {
                    analysis("总_成功率_上传成功")
                }
                stateChangeListener?.invoke(
                    multipart.aiFunType().aliasName,
                    ErrorCode.STATE_PROCESS
                )
                log(
                    TAG, "上传图片成功，进入排队，"
                            + " 开始获取图片-----"
                )
                val serviceResultBean = ServiceApis.getServiceResultByKey(
                    uploadFilesResult.data!!,
                    multipart.aiFunType()
                )
                stateChangeListener?.invoke(
                    multipart.aiFunType().aliasName,
                    ErrorCode.STATE_DOWNLOAD
                )
                // All success events are logged together here. A non-success bean is returned
                // without events, so runWithTimeout02 counts it as a failure.
                if (serviceResultBean.errorCode == ErrorCode.SUCCESS) {

                    analysis(options.successGetResultAnal)
                    if (options.successGetResultAnal?.contains("腾讯视频换脸") != true) {
                        analysis("总_成功率_服务器完成")
                    }
                    analysis(options.endServiceAnal)
                    if (options.endServiceAnal?.contains("腾讯视频换脸") != true) {
                        analysis("总_成功率_成功")
                    }
                }
                serviceResultBean
            } else {
                log(TAG, "上传成功:message :${uploadFilesResult.message}")
                log(TAG, "服务器排队失败")
                analysis(options.uploadFailedAnal)
                return AiServiceResultBean(uploadFilesResult.code, uploadFilesResult.message ?: "", "")
            }
        }.getOrElse {
            errorResult02(it)
        }
    }

    /**
     * Maps a thrown error to a result, and the order of checks decides the code. First an exact
     * "bucket upload fail" message, then substring checks on the message, then exception types. So
     * "HTTP 404 Not Found" gives 404 whatever its type, and a message containing both "403" and
     * "404" gives 403.
     */
    private fun errorResult(e: Throwable): AiServiceResultBean {
        e.printStackTrace()
        val message = e.message
        return when {
            message == "bucket upload fail" -> {
                AiServiceResultBean(
                    ErrorCode.BUCKET_UPLOAD_FAIL,
                    message ?: "",
                    ""
                )
            }
            message?.contains("403") == true -> {
                AiServiceResultBean(403, e.message ?: "", "")
            }
            message?.contains("404") == true -> {
                AiServiceResultBean(404, e.message ?: "", "")
            }
            message?.contains("500") == true -> {
                AiServiceResultBean(500, e.message ?: "", "")
            }
            // Only connection, HTTP and retry exception types map to HTTP_ERROR here. Any other
            // IOException falls through to OTHER_ERROR.
            e is ConnectException || e is HttpException
                    || e is com.jakewharton.retrofit2.adapter.rxjava2.HttpException
                    || e is HttpRetryException -> {
                AiServiceResultBean(ErrorCode.HTTP_ERROR, e.message ?: "", "")
            }
            else -> {
                AiServiceResultBean(ErrorCode.OTHER_ERROR, e.message ?: "", "")
            }
        }
    }

    /**
     * Same mapping as errorResult, except that any IOException also maps to HTTP_ERROR instead of
     * OTHER_ERROR.
     */
    private fun errorResult02(e: Throwable): AiServiceResultBean {
        e.printStackTrace()
        val message = e.message
        return when {
            message == "bucket upload fail" -> {
                AiServiceResultBean(
                    ErrorCode.BUCKET_UPLOAD_FAIL,
                    message ?: "",
                    ""
                )
            }
            message?.contains("403") == true -> {
                AiServiceResultBean(403, e.message ?: "", "")
            }
            message?.contains("404") == true -> {
                AiServiceResultBean(404, e.message ?: "", "")
            }
            message?.contains("500") == true -> {
                AiServiceResultBean(500, e.message ?: "", "")
            }
            e is ConnectException || e is HttpException ||
                    e is com.jakewharton.retrofit2.adapter.rxjava2.HttpException
                    || e is HttpRetryException
                    || e is IOException -> {
                AiServiceResultBean(ErrorCode.HTTP_ERROR, e.message ?: "", "")
            }
            else -> {
                AiServiceResultBean(ErrorCode.OTHER_ERROR, e.message ?: "", "")
            }
        }
    }
}
