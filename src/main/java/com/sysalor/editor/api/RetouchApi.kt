/*
 * Builds the app's content-server requests and turns their results into files or beans.
 * getThemePackages fetches the first page of theme packages of a type, using parameters from
 * defaultPublicParams. downloadVipConfigs, getTutorialVideos and getNewFunctionGuide chain
 * ThemeActionFunction steps onto it, each with a different page size. downloadFile and saveFile
 * write response bodies to disk, while materialLike and reckonMaterial send feedback about a
 * material.
 */
package com.sysalor.editor.api

import com.sysalor.aiservice.api.ResponseBodySaver
import com.sysalor.common.BaseContext
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.util.rx.RxSchedulers
import com.sysalor.editor.bean.`fun`.NewFunGuideBean
import com.sysalor.editor.manager.RetrofitManager
import com.sysalor.net.RetrofitFactory
import com.sysalor.router.bean.TutorialBean
import app.debug.RetouchRegistry
import app.dispatch.ThemeActionFunction
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers

object RetouchApi {

    /**
     * The download is subscribed on the io scheduler, and the ResponseBodySaver mapper runs on the
     * computation scheduler because the last observeOn before map decides.
     */
    fun downloadFile(downloadUrl: String, folder: String, fileName: String): Observable<File> {
        return RetrofitManager.getService().downLoadFile(downloadUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(ResponseBodySaver(folder, fileName, 1) as io.reactivex.functions.Function<Any, File>)
    }

    /**
     * 下载-VipConfigs
     *
     * @param type 类型
     * @return Observable<File>
     */
    fun downloadVipConfigs(type: String): Observable<File> {
        // Asks for a single theme package (showCount 1) of the given type, then hands it to the
        // mapping and flat-mapping steps that yield the File.
        return RetouchApi.getThemePackages(1, type)
                .map(ThemeActionFunction(15))
                .flatMap(ThemeActionFunction(16) as io.reactivex.functions.Function<Any?, Observable<File>>)
    }

    fun getTutorialVideos(type: String): Observable<List<TutorialBean>> {
        // Requests up to 10 packages and fans them out with flatMap, dropping items the filter
        // rejects. RetouchApiCallbacks mode 0 maps each remaining item to a TutorialBean whose
        // video name is prefixed with type, and toList gathers them into one emission.
        return RetouchApi.getThemePackages(10, type)
                .map(ThemeActionFunction(17))
                .flatMap(ThemeActionFunction(18) as io.reactivex.functions.Function<Any?, Observable<Any?>>)
                .filter(ThemeActionFunction(19))
                .map(RetouchApiCallbacks(type, 0) as io.reactivex.functions.Function<Any?, TutorialBean>)
                .toList()
                .toObservable()
    }

    /**
     * 获取新功能指南
     *
     * @param type String
     * * @return Observable<List<NewFunGuideBean>>
     */
    fun getNewFunctionGuide(type: String): Observable<List<NewFunGuideBean>> {
        // A page size of 100 lets the whole guide list come from one first-page request.
        return getThemePackages(100, type)
                .map(ThemeActionFunction(21) as io.reactivex.functions.Function<Any?, List<NewFunGuideBean>>)
    }

    /**
     * 获取主题包数据
     */
    fun getThemePackages(showCount: Int, type: String): Observable<Any> {
        val params = defaultPublicParams()
        params["type"] = type
        params["currentPage"] = 1.toString()
        params["showCount"] = showCount.toString()

        return  RetrofitManager.getService().getThemePkg104(params).map(ThemeActionFunction(14))
    }

    /**
     * Returns a new map on each call, so callers can add keys without affecting other requests;
     * vercode and verCode carry the same value under two spellings.
     */
    fun defaultPublicParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["ADsupport"] = "" //广告支持
        params["appType"] = "501" //App生产厂商，填写501
        params["batchId"] = "" + AppUtil.getFactoryBatchId(BaseContext.context)
        params["country"] = "" + AppUtil.getLanguageCountry1(BaseContext.context)
        params["language"] = AppUtil.getLanguageCode(BaseContext.context)
        params["languagecode"] = "" + AppUtil.getLanguageCountry1(BaseContext.context)
        params["pver"] = "" + AppUtil.getOSRelease()
        params["userid"] = AppUtil.getUserId()
        params["countryCode"] = AppUtil.getLanguageCode(BaseContext.context)
        params["vercode"] = "" + AppUtil.getAppVersionCode(BaseContext.context)
        params["verCode"] = "" + AppUtil.getAppVersionCode(BaseContext.context)
        params["resolution"] = DimenUtil.getPhoneResolution(BaseContext.context)
        try {
            // If UTF-8 encoding throws, the exception is printed and osModel is left out of the
            // map instead of failing the request.
            params["osModel"] = URLEncoder.encode(AppUtil.getOSModel(), "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        params["osBrand"] = "" + AppUtil.getOSBrand()
        params["androidid"] = "" + AppUtil.getAndroidId(BaseContext.context)
        return params
    }

    /**
     * 素材点赞
     */
    suspend fun materialLike(themeId: String?) :ResponseBody?{

        return try {
            val params = HashMap<String, String>()
            params["type"] = "2"
            params["mid"] = themeId?:""
            // Added after type and mid, so a matching key in the shared default map overrides
            // them; any Exception from the request yields null.
            params.putAll(BaseContext.defaultParamsMap)
            RetrofitFactory.instance.createService(ApiService::class.java).materialLike(params)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 素材统计-新
     *
     * @param themeId      素材themeId
     * @param reckonTypeId 统计类型
     */
    fun reckonMaterial(themeId: String, reckonTypeId: Int): Disposable {
        var reckonType = ""
        // The label appears only in the debug log, while the request sends the numeric
        // reckonTypeId; codes other than 1 to 4 log an empty label.
        when (reckonTypeId) {
            1 -> reckonType = "解锁"
            2 -> reckonType = "下载"
            3 -> reckonType = "下载成功"
            4 -> reckonType = "使用"
            else -> {
            }
        }
        val logger = RetouchRegistry.lock
        logger.info("服务器素材统计")
        logger.debug("素材ThemeId:%s, 统计类型:%s", themeId, reckonType)
        val params = HashMap<String, String>()
        params.putAll(defaultPublicParams())
        // Returns the subscription so the caller can dispose it; the result or error goes to the
        // ThemeActionFunction(20) consumer.
        return RetrofitFactory.instance.createService(ApiService::class.java)
                .reckon(params, themeId, reckonTypeId, "C").compose(RxSchedulers.normalSingleSchedulers())
                .subscribe(ThemeActionFunction(20) as io.reactivex.functions.BiConsumer<Any?, Throwable?>)
    }

    /**
     * 将数据保存到sd卡中
     *
     * @param responseBody ResponseBody
     * @param fileDir      文件下载路径
     * @param fileName     文件名称
     * @return File? 下载完成的文件，失败时抛出异常
     */
    @Throws(IOException::class)
    fun saveFile(responseBody: ResponseBody, fileDir: String, fileName: String): File? {
        var file: File? = null
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null
        val dir = File(fileDir)
        file = File(dir, fileName)
        // Copies in 1024-byte chunks, so a 2500-byte body is written as 1024, 1024 and 452 bytes.
        // An existing file of that name is overwritten, and read or write IOExceptions reach the
        // caller.
        try {
            val bytes = ByteArray(1024)
            inputStream = responseBody.byteStream()
            if (!dir.exists()) {
                dir.mkdirs()
            }
            fos = FileOutputStream(file)
            var len: Int
            while (inputStream.read(bytes).also { len = it } != -1) {
                fos.write(bytes, 0, len)
            }
            fos.flush()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return file
    }
}
