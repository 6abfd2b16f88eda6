/*
 * Runs the three network steps of an AI service job, which are uploading input parts, fetching a
 * result by key and downloading the produced files, on the IO dispatcher under a per-call timeout,
 * and reports analytics events along the way. Each public start method runs a private worker
 * inside withTimeoutOrNull and turns a null outcome into a timeout result. It then logs a
 * job-failure event for any non-success code. The workers do not throw: every exception becomes a
 * result bean through errorResult or a local mapping. The download worker changes the bean it is
 * given in place, rewriting remote paths to local ones.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.HttpRetryException

class EngineSubStepRepository {
    companion object {
        const val TAG = "AiService"

        /**
         * A single shared instance is built on first access; the default Kotlin lazy is
         * synchronized, so concurrent first callers get the same object. The constructor stays
         * public, so other instances can still be made.
         */
        @JvmStatic
        val instance by lazy {
            EngineSubStepRepository()
        }
    }

    /**
     * 图片下载
     */
    suspend fun startDownloadService(
        data: AiServiceResultBean,
        options: AiServiceOptions
    ): AiServiceResultBean = withContext(Dispatchers.IO) {
        //超时兜底，只要发现一定时间内没有返回就立刻返回兜底结果
        val downloadResult = withTimeoutOrNull(options.timeout) {
            // downloadResult catches its own errors and never returns null, so a null here can
            // only mean the timeout cancelled the block.
            downloadResult(data, options)
        }
        // The try covers only the analytics reporting, so a failing analysis call is printed and
        // the download result is still returned.
        try {
            if (downloadResult == null) {
                //超时退出
                analysis(options.timeoutAnal)
                //腾讯视频换脸不计入总成功率
                if (options.timeoutAnal?.contains("腾讯视频换脸") != true) analysis("总_成功率_超时退出")
                // A timeout returns at once, so the job-failure events below are not also logged
                // for it.
                return@withContext AiServiceResultBean.timeout()
            }
            if (downloadResult.errorCode != ErrorCode.SUCCESS) {
                analysis(options.jobFailAnal)
                //腾讯视频换脸不计入总成功率
                if (options.jobFailAnal?.contains("腾讯视频换脸") != true) analysis("总_成功率_失败")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // The Fail fallback is reached only when the timeout analytics above throws before its
        // return, leaving downloadResult null.
        return@withContext downloadResult
            ?: AiServiceResultBean.Fail()
    }

    /**
     * 获取结果
     */
    suspend fun startObtainService(
        key: String,
        options: AiServiceOptions
    ): AiServiceResultBean = withContext(Dispatchers.IO) {
        // Same timeout handling as the download step: null from withTimeoutOrNull means
        // obtainResult did not finish in time.
        val obtainResult = withTimeoutOrNull(options.timeout) {
            obtainResult(key, options)
        }
        try {
            if (obtainResult == null) {
                //超时退出
                analysis(options.timeoutAnal)
                //腾讯视频换脸不计入总成功率
                if (options.timeoutAnal?.contains("腾讯视频换脸") != true) analysis("总_成功率_超时退出")
                return@withContext AiServiceResultBean.timeout()
            }

            if (obtainResult.errorCode != ErrorCode.SUCCESS) {
                analysis(options.jobFailAnal)
                //腾讯视频换脸不计入总成功率
                if (options.jobFailAnal?.contains("腾讯视频换脸") != true) analysis("总_成功率_失败")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // As in the download step, Fail is returned only if the timeout branch threw before
        // returning.
        return@withContext obtainResult
            ?: AiServiceResultBean.Fail()
    }

    /**
     * 图片上传
     */
    suspend fun startUploadService(
        targetPath: String,
        options: AiServiceOptions,
        multipartBody: Multipart
    ): AiServiceResultBean = withContext(Dispatchers.IO) {
        // Logs the timeout value used for the whole upload, which covers the URL lookup as well as
        // the multipart request.
        log(TAG, "超时时间" + options.timeout)
        val uploadResult = withTimeoutOrNull(options.timeout) {
            uploadResult(options, targetPath, multipartBody)
        }
        try {
            if (uploadResult == null) {
                analysis(options.timeoutAnal)
                //腾讯视频换脸不计入总成功率
                if (options.timeoutAnal?.contains("腾讯视频换脸") != true) analysis("总_成功率_超时退出")
                return@withContext AiServiceResultBean.timeout()
            }
            if (uploadResult.errorCode != ErrorCode.SUCCESS) {
                analysis(options.jobFailAnal)
                //腾讯视频换脸不计入总成功率
                if (options.jobFailAnal?.contains("腾讯视频换脸") != true) analysis("总_成功率_失败")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // uploadResult maps all exceptions to a bean, so a null here means the timeout fired and
        // its reporting then threw.
        return@withContext uploadResult
            ?: AiServiceResultBean.Fail()
    }

    /**
     * 图片下载
     */
    private suspend fun downloadResult(
        resultBean: AiServiceResultBean,
        options: AiServiceOptions
    ): AiServiceResultBean {
        try {
            if (resultBean.contentPath.startsWith("{")) {
                val jsonObject = JSONObject(resultBean.contentPath)
                if (jsonObject.has("imageData")) {
                    resultBean.contentPath = jsonObject.getString("imageData")
                } else if (jsonObject.has("musicUrl")) {
                    resultBean.contentPath = jsonObject.getString("musicUrl")
                } else {
                    resultBean.contentPath = ""
                }
                if (jsonObject.has("maskData")) {
                    resultBean.maskData = jsonObject.getString("maskData")
                }
            }
            // The task-list form is used only when contentPath is empty. A JSON data string with a
            // non-empty contentPath skips this branch and also fails the "[" test, so it falls
            // through to the contentPath branch.
            if (resultBean.data.startsWith("{") && resultBean.contentPath.isEmpty()) {//多任务
                try {
                    val taskList = Gson().fromJson<AiServiceDataBean>(
                        resultBean.data,
                        AiServiceDataBean::class.java
                    )
                    // dataObj is set before any download, so callers see the parsed task list even
                    // when a download fails part way.
                    resultBean.dataObj = taskList
                    if (taskList != null) {
                        taskList.data?.forEach { task ->
                            val downloadPath = task.downloadPath ?: ""
                            // A task with a null downloadPath is sent to downloadFile as an empty
                            // string.
                            val decodePath = downloadPath.trim()
                            val path = ServiceApis.downloadFile(
                                decodePath,
                                AiServiceUtil.getFileNameFromUrl(decodePath)
                            )
                            if (path.isNullOrEmpty()) {
                                resultBean.errorCode = ErrorCode.PIC_DOWNLOAD_ERROR
                                // forEach is inline, so this return exits downloadResult itself.
                                // Tasks already processed keep their new local paths, later tasks
                                // keep their remote ones, and recordSuccess is skipped.
                                return resultBean
                            }
                            task.downloadPath = path
                        }
                    }
                } catch (e: Exception) {
                    // 解析或下载出错时交由外层按错误返回
                    throw e
                }
                // Reached after every task downloads, or when the task list or its data is null.
                // Both are reported as success.
                recordSuccess(resultBean, options)
            } else if (resultBean.data.startsWith("[")) {
                try {
                    // A JSON array of URL strings. Only sizes one and two are downloaded.
                    val list = Gson().fromJson<List<String>>(resultBean.data, object : TypeToken<List<String>>() {}.type)
                    when(list.size) {
                        1 -> {
                            val decodePath = list[0].trim()
                            val path = ServiceApis.downloadFile(
                                decodePath,
                                AiServiceUtil.getFileNameFromUrl(decodePath)
                            )
                            // With one URL, the local file path replaces contentPath, or an empty
                            // string on failure.
                            resultBean.contentPath = path ?: ""
                            if (path.isNullOrEmpty()) {
                                resultBean.errorCode = ErrorCode.PIC_DOWNLOAD_ERROR
                            } else {
                                recordSuccess(resultBean, options)
                            }
                        }
                        2 -> {
                            val decodePath = list[0].trim()
                            val path = ServiceApis.downloadFile(
                                decodePath,
                                AiServiceUtil.getFileNameFromUrl(decodePath)
                            )

                            // With two URLs, the first local path goes to contentPath and the
                            // second to data. Both are downloaded even if the first fails, and
                            // either failure sets the error code.
                            resultBean.contentPath = path ?: ""

                            val decodePath2 = list[1].trim()
                            val path2 = ServiceApis.downloadFile(
                                decodePath2,
                                AiServiceUtil.getFileNameFromUrl(decodePath2)
                            )

                            resultBean.data = path2 ?: ""

                            if (path.isNullOrEmpty() || path2.isNullOrEmpty()) {
                                resultBean.errorCode = ErrorCode.PIC_DOWNLOAD_ERROR
                            } else {
                                recordSuccess(resultBean, options)
                            }
                        }
                        else -> {
                            //todo 暂不支持多图输出
                            resultBean.errorCode = ErrorCode.SUCCESS
                            // Any other size, including an empty array, is reported as success
                            // with no download and data left unchanged.
                            analysis(options.endServiceAnal)
                            //腾讯视频换脸不计入总成功率
                            if (options.endServiceAnal?.contains("腾讯视频换脸") != true) analysis("总_成功率_成功")
                        }
                    }
                } catch (e: Exception) {
                    // 解析或下载出错时交由外层按错误返回
                    throw e
                }
            } else {
                // A plain http(s) contentPath is downloaded. contentPath is overwritten with the
                // local path after the code is set, or with an empty string when the download
                // fails.
                if (resultBean.contentPath.startsWith("http")) {
                    var decodePath = resultBean.contentPath
                    val fileName = AiServiceUtil.getFileNameFromUrl(decodePath)
                    log(TAG, "获取图片链接成功开始下载")
                    val path = ServiceApis.downloadFile(decodePath, fileName)
                    if (path.isNullOrEmpty()) {
                        resultBean.errorCode = ErrorCode.PIC_DOWNLOAD_ERROR
                    } else {
                        log(TAG, "图片或者视频下载完成-file:$path")
                        recordSuccess(resultBean, options)
                    }
                    resultBean.contentPath = path ?: ""
                } else {
                    // Any other contentPath, including an empty one, counts as success as it
                    // stands, with nothing downloaded.
                    resultBean.errorCode = ErrorCode.SUCCESS
                    analysis(options.endServiceAnal)
                    //腾讯视频换脸不计入总成功率
                    if (options.endServiceAnal?.contains("腾讯视频换脸") != true) analysis("总_成功率_成功")
                }
            }
        } catch (e: Throwable) {
            // Exceptions rethrown by the inner blocks end here too, so JSON parse errors and
            // download exceptions become coded results instead of propagating.
            e.printStackTrace()
            return errorResult(e)
        }
        return resultBean
    }

    /**
     * 获取图片进度
     */
    private suspend fun obtainResult(
        uuid: String,
        options: AiServiceOptions
    ): AiServiceResultBean {
        try {
            log(TAG, "上传图片成功，进入排队， 开始获取图片-----")
            // The query result is passed back unchanged. This method only adds the
            // server-completed event.
            val result = ServiceApis.getServiceResultByKey(uuid)
            // The completion event fires on a success code or on any non-empty data or
            // contentPath, so a non-success code that still carries data is counted as completed.
            if (result.errorCode == ErrorCode.SUCCESS || result.data.isNotEmpty() || result.contentPath.isNotEmpty()) {
                analysis(options.successGetResultAnal)
                //腾讯视频换脸不计入总成功率
                if (options.successGetResultAnal?.contains("腾讯视频换脸") != true) analysis("总_成功率_服务器完成")
            }
            return result
        } catch (e: Throwable) {
            e.printStackTrace()
            return errorResult(e)
        }
    }

    /**
     * 上传图片
     */
    private suspend fun uploadResult(
        options: AiServiceOptions,
        url: String,
        multipart: Multipart
    ): AiServiceResultBean {
        try {
            //重置强制更新的UUID
            ServiceApis.updateServiceUUID()
            //提交服务
            analysis(options.startServiceAnal)
            //腾讯视频换脸不计入总成功率
            if (options.startServiceAnal?.contains("腾讯视频换脸") != true) analysis("总_成功率_上传")
            //开始上传图片- 获取url
            val value = ServiceApis.getUrl(url)
            //开始上传图片- 获取公共参数
            val builder = ServiceConfigs.getPublicMultipartBodyBuilder()
            // The caller's parts are appended to the builder that already holds the public
            // parameters, and the built body's parts are sent as one multi-part upload.
            builder.addParts(multipart.getMultipartBodyParts())
            log(TAG, "开始上传图片")
            //上传多个图片
            val response = RetrofitFactory.instance.createService(ApiService::class.java)
                .uploadToService(
                    value,
                    builder
                        .build()
                        .parts
                )
            //成功
            if (response.code == ErrorCode.SUCCESS && !response.data.isNullOrEmpty()) {
                // Success needs both a success code and non-empty data, and the returned bean
                // carries that data forward.
                analysis(options.uploadSuccessAnal)
                //腾讯视频换脸不计入总成功率
                if (options.uploadSuccessAnal?.contains("腾讯视频换脸") != true) analysis("总_成功率_上传成功")
                return AiServiceResultBean(
                    response.code,
                    response.message ?: "",
                    data = response.data ?: ""
                )
            }
            //失败
            log(TAG, "上传成功:message :${response.message}")
            // A success code with empty data also reaches this return, still coded SUCCESS, so
            // startUploadService will not log a job failure for it.
            log(TAG, "服务器排队失败")
            analysis(options.uploadFailedAnal)
            return AiServiceResultBean(
                response.code,
                response.message ?: "",
                ""
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            // Unlike errorResult, only the bucket message is singled out here. HTTP statuses and
            // IO errors all become OTHER_ERROR.
            return if (e.message == "bucket upload fail") {
                AiServiceResultBean(
                    ErrorCode.BUCKET_UPLOAD_FAIL,
                    e.message ?: "",
                    ""
                )
            } else {
                AiServiceResultBean(
                    ErrorCode.OTHER_ERROR,
                    e.message ?: "",
                    ""
                )
            }
        }
    }

    /**
     * Marks the bean successful and logs the end-of-service event, and also the overall success
     * counter unless that event's name contains the face-swap marker.
     */
    private fun recordSuccess(resultBean: AiServiceResultBean, options: AiServiceOptions) {
        resultBean.errorCode = ErrorCode.SUCCESS
        analysis(options.endServiceAnal)
        //腾讯视频换脸不计入总成功率
        if (options.endServiceAnal?.contains("腾讯视频换脸") != true) analysis("总_成功率_成功")
    }

    /**
     * Checks run in order and the first match wins, so message text beats exception type. An
     * IOException whose message is "HTTP 404 Not Found" yields 404, not HTTP_ERROR. Matching is by
     * substring, so any message containing "500" anywhere maps to 500.
     */
    private fun errorResult(e: Throwable): AiServiceResultBean {
        return when {
            e.message == "bucket upload fail" -> {
                AiServiceResultBean(
                    ErrorCode.BUCKET_UPLOAD_FAIL,
                    e.message ?: "",
                    ""
                )
            }
            e.message?.contains("403") == true -> {
                AiServiceResultBean(
                    403,
                    e.message ?: "",
                    ""
                )
            }
            e.message?.contains("404") == true -> {
                AiServiceResultBean(
                    404,
                    e.message ?: "",
                    ""
                )
            }
            e.message?.contains("500") == true -> {
                AiServiceResultBean(
                    500,
                    e.message ?: "",
                    ""
                )
            }
            // Reached only when the message is null or matches none of the codes above. Network
            // and HTTP exception types, including the RxJava2 adapter's HttpException, become
            // HTTP_ERROR.
            e is ConnectException || e is HttpException || e is com.jakewharton.retrofit2.adapter.rxjava2.HttpException || e is HttpRetryException || e is IOException -> {
                AiServiceResultBean(
                    ErrorCode.HTTP_ERROR,
                    e.message ?: "",
                    ""
                )
            }
            else -> {
                // Anything else, such as parse or state errors, is reported as OTHER_ERROR with
                // its message, or an empty string when the message is null.
                AiServiceResultBean(
                    ErrorCode.OTHER_ERROR,
                    e.message ?: "",
                    ""
                )
            }
        }
    }


}
