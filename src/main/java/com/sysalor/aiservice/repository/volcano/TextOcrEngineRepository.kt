/*
 * Runs a two-step text recognition job through a lazily created shared instance. The image parts
 * are uploaded as a multipart request, which returns a request id. That id is then passed to
 * ServiceApis.getServiceResultByKey to fetch the recognised text. Both steps run on the IO
 * dispatcher under one overall timeout. An analytics event is sent at each stage, and a successful
 * job also reports its rounded duration in seconds.
 */
package com.sysalor.aiservice.repository.volcano

import com.sysalor.aiservice.api.ApiService
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.api.addParts
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.analysis
import com.sysalor.aiservice.util.log
import com.sysalor.net.RetrofitFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 火山引擎 textOcr（文字识别）接口调用
 */
class TextOcrEngineRepository {
    companion object {
        const val TAG = "AiService"
        val INSTANCE: TextOcrEngineRepository by lazy { TextOcrEngineRepository() }
    }


    /**
     * 文字识别
     * 注意：
     *  1. 先上传图片获取requestId，再使用此requestId轮训获取识别结果
     *  2. 轮训接口，设置轮训超时时间，超过超时时间返回失败结果
     */
    suspend fun startVolcanoService(
        options: AiServiceOptions,
        multipart: Multipart
    ): AiServiceResultBean = startService("v4/ocr", options, multipart)

    /**
     * The url is resolved through ServiceApis.getUrl. The call always returns a bean: timeouts and
     * exceptions are turned into failure beans rather than thrown.
     */
    private suspend fun startService(
        url: String,
        options: AiServiceOptions,
        multipart: Multipart
    ): AiServiceResultBean = withContext(context = Dispatchers.IO) {
        /*
         * 开始任务时间
         */
        val startTime = System.currentTimeMillis()

        /*
         * 轮训超时
         */
        log(TAG, "超时时间" + options.timeout)
        // options.timeout covers the upload and the result fetch together. If it runs out, the
        // block yields null, which the classification below treats as a timeout.
        val aiServiceResultBean = withTimeoutOrNull(options.timeout) {
            try {
                /*
                 * 更新UUID
                 */
                ServiceApis.updateServiceUUID()

                analysis(options.startServiceAnal)

                /*
                 * 接口地址
                 */
                val serviceUrl = ServiceApis.getUrl(url)

                /*
                 * 上传数据
                 */
                val builder = ServiceConfigs.getPublicMultipartBodyBuilder()
                builder.addParts(multipart.getMultipartBodyParts())

                log(TAG, "开始上传图片")
                val retrofitSerivce =
                    RetrofitFactory.instance.createService(ApiService::class.java)
                val uploadResultBean = retrofitSerivce.uploadToService(serviceUrl, builder.build().parts)
                log(TAG, "结果返回-serviceBean:$uploadResultBean")

                val requestId = uploadResultBean.data
                // A non-success code, a null id or an empty id all end the job here. The returned
                // bean carries the upload response's own code and message, so the code is not
                // necessarily a failure value.
                if (uploadResultBean.code != ErrorCode.SUCCESS
                    || requestId == null
                    || requestId.isNotEmpty().not()
                ) {
                    log(TAG, "上传成功:message :${uploadResultBean.message}")

                    log(TAG, "服务器排队失败")
                    analysis(options.uploadFailedAnal)
                    return@withTimeoutOrNull AiServiceResultBean(
                        errorCode = uploadResultBean.code,
                        errorMessage = uploadResultBean.message ?: "",
                        data = ""
                    )
                }
                analysis(options.uploadSuccessAnal)

                /*
                 * 使用requestId获取任务结果
                 */
                log(TAG, "上传图片成功，进入排队， 开始获取文字识别内容-----")
                // Whatever bean the result fetch returns is passed back unchanged. Only a success
                // code sends the success analytics event.
                val aiServiceResultBean =
                    ServiceApis.getServiceResultByKey(
                        requestId,
                        multipart.aiFunType()
                    )
                if (aiServiceResultBean.errorCode == ErrorCode.SUCCESS) {
                    log(TAG, "获取文字识别成功")
                    analysis(options.successGetResultAnal)
                }
                aiServiceResultBean
            } catch (e: Throwable) {
                e.printStackTrace()
                // Any throwable from the upload or the fetch becomes OTHER_ERROR with the
                // exception message, or an empty string if there is none.
                AiServiceResultBean(
                    errorCode = ErrorCode.OTHER_ERROR,
                    errorMessage = e.message ?: "",
                    data = ""
                )
            }
        }


        /*
         * 轮训耗时分析
         */
        try {
            // The three checks sort the outcome into timeout (null), failed job (non-success code)
            // or success with timing. Exactly one of them fires.
            if (aiServiceResultBean == null) {
                analysis(options.timeoutAnal)
            }
            if (aiServiceResultBean != null && aiServiceResultBean.errorCode != ErrorCode.SUCCESS) {
                analysis(options.jobFailAnal)
            }
            if (aiServiceResultBean?.errorCode == ErrorCode.SUCCESS) {
                val endTime = System.currentTimeMillis()
                val deltaTime = endTime - startTime
                // Despite its name, this value is the elapsed time in seconds. Math.rint rounds
                // halves to even, so 2500 ms gives 2 and 3500 ms gives 4.
                val errorCode = deltaTime.toDouble() / 1000.0
                analysis("${options.jobTimePrefixAnal}_耗时_${Math.rint(errorCode).toInt()}")
            }
        } catch (e: Throwable) {
            // Errors in the analytics step are only printed, so they never change the returned
            // result.
            e.printStackTrace()
        }
        // A null result, meaning a timeout, is replaced by AiServiceResultBean.Fail().
        aiServiceResultBean ?: AiServiceResultBean.Fail()
    }
}
