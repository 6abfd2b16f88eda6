/*
 * Wraps the AI service HTTP API in one singleton. It builds endpoint URLs from the library's base
 * URL, keeps a UUID fresh for each base URL, fetches upload bucket info with a hashed file key,
 * polls task results by key, and downloads result files to internal storage. Every network call
 * goes through a service created from RetrofitFactory's lazy instance; coroutine functions are
 * used for most calls, while the Bitmap path returns RxJava Observables. Download helpers retry by
 * calling themselves with loopCount minus one and stop once it drops below zero. The saveFile
 * helpers stream a response body to disk in 4 KB chunks and serve every path that writes a file.
 */
package com.sysalor.aiservice.api

import io.reactivex.Observable
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.text.TextUtils
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.bean.AIServiceBean
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.bean.BucketInfo
import com.sysalor.aiservice.util.AiServiceUtil
import com.sysalor.aiservice.util.EnvironmentUtil
import com.sysalor.aiservice.util.log
import com.sysalor.net.RetrofitFactory
import app.debug.RetouchRegistry
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.HttpRetryException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException

object ServiceApis {
    /**
     * Read from AIServiceLib on each access rather than cached, so a base URL changed there takes
     * effect on the next request and selects a different UUID cache entry.
     */
    val baseUrl: String
        get() = AIServiceLib.baseUrl

    /**
     * Plain string concatenation with no separator handling, so a base ending in a slash plus
     * "v4/getUuid" gives a well-formed path only because the api strings mostly omit a leading
     * slash.
     */
    fun getUrl(api: String): String {
        return baseUrl + api
    }

    // SHA-256 后取前32位十六进制
    private fun mergeStrings(first: String, second: String): String {
        // The SHA-256 digest is 32 bytes and "%02x" turns each byte into two lowercase hex digits,
        // giving 64 characters of which the first 32 are kept. If the algorithm is unavailable,
        // the unhashed concatenation is returned instead, so the result length is then not fixed.
        return try {
            val digest = MessageDigest.getInstance("SHA-256").digest((first + second).toByteArray(Charsets.UTF_8))
            val hexString = StringBuilder()
            for (b in digest) {
                hexString.append(String.format("%02x", b))
            }
            hexString.toString().substring(0, 32)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            first + second
        }
    }

    suspend fun updateServiceUUID() {
        // Runs on the IO dispatcher, and the early return only leaves the withContext block.
        withContext(Dispatchers.IO) {
            val currentTimeMillis = System.currentTimeMillis()
            val url = baseUrl
            val serviceUUIDInfo = ServiceConfigs.getServiceUUIDInfo(url)
            // 15分钟内已有UUID则不更新
            if (currentTimeMillis - serviceUUIDInfo.second <= 900000L && serviceUUIDInfo.first.length != 0) {
                return@withContext
            }
            try {
                val api = RetrofitFactory.lazyInstance.value.createService(ApiService::class.java)
                val serviceBean: AIServiceBean = api.getUuid(getUrl("v4/getUuid"), ServiceConfigs.getPublicParams())
                ServiceConfigs.updateServiceUUIDInfo(url, serviceBean.data ?: "", System.currentTimeMillis())
                log("AiService", "更新" + url + "服务UUID:成功" + serviceBean.data)
            } catch (th: Throwable) {
                // Storing an empty UUID with time 0 makes both freshness conditions fail, so the
                // next call always retries instead of reusing a stale or missing value.
                ServiceConfigs.updateServiceUUIDInfo(url, "", 0L)
                th.printStackTrace()
                log("AiService", "更新" + url + "服务UUID:失败")
            }
        }
    }

    /**
     * Sends the public params plus functionTag and derives the upload key from the server's
     * currentTime and data. Example: tag "cutout" yields "cutout/<appId>/<32 hex chars>.webp".
     * Exceptions from the request are not caught here and reach the caller.
     */
    suspend fun getBucketInfo(functionTag: String): BucketInfo? {
        return withContext(Dispatchers.IO) {
            val publicParams = ServiceConfigs.getPublicParams()
            publicParams["functionTag"] = functionTag
            val api = RetrofitFactory.lazyInstance.value.createService(ApiService::class.java)
            val serviceBean: AIServiceBean = api.getBucketInfo(getUrl("v4/getUuid"), publicParams)
            val data = serviceBean.data ?: ""
            val other = serviceBean.other
            if (other != null) {
                // fileKey is written before the enable check, but a disabled bucket is never
                // returned, so callers only see keys on enabled buckets.
                other.fileKey = functionTag + "/" + AIServiceLib.appId + "/" +
                        mergeStrings(serviceBean.currentTime.toString(), data) + ".webp"
            }
            // Null both when the response carries no bucket and when the bucket reports isEnable
            // false; callers cannot tell these cases apart.
            if (other == null || !other.isEnable) null else other
        }
    }

    /**
     * Same as the single-argument overload except that suffix is appended verbatim to the hash, so
     * it must carry its own dot, for example ".png".
     */
    suspend fun getBucketInfo(functionTag: String, suffix: String): BucketInfo? {
        return withContext(Dispatchers.IO) {
            val publicParams = ServiceConfigs.getPublicParams()
            publicParams["functionTag"] = functionTag
            val api = RetrofitFactory.lazyInstance.value.createService(ApiService::class.java)
            val serviceBean: AIServiceBean = api.getBucketInfo(getUrl("v4/getUuid"), publicParams)
            val data = serviceBean.data ?: ""
            val other = serviceBean.other
            if (other != null) {
                other.fileKey = functionTag + "/" + AIServiceLib.appId + "/" +
                        mergeStrings(serviceBean.currentTime.toString(), data) + suffix
            }
            if (other == null || !other.isEnable) null else other
        }
    }

    fun getServiceImageByKey(key: String): Observable<AIServiceBean> {
        // The key is appended directly after the trailing slash of the download path.
        val url = getUrl("v4/downLoad/") + key;
        return RetrofitFactory.lazyInstance.value.createService(ApiService::class.java)
            .getServiceImage(url)
    }

    /**
     * Waits 1.5 s before the first request, then loops. SUCCESS with non-empty data returns the
     * result, and WAIT sleeps another 1.5 s and asks again. Any other code ends the loop,
     * including SUCCESS with empty data. There is no cap on WAIT rounds, so a task that stays
     * waiting polls until the coroutine is cancelled.
     */
    suspend fun getServiceResultByKey(key: String, errorFunction: AiFunAction? = null): AiServiceResultBean {
        try {
            delay(1500)
            var serviceBean: AIServiceBean = RetrofitFactory.lazyInstance.value.createService(ApiService::class.java)
                .getServiceResult(getUrl("v4/downLoad/") + key)
            while (true) {
                RetouchRegistry.logger.setTag("AiService").debug("文件获取状态message:${serviceBean.message}, code:${serviceBean.code}")
                val code = serviceBean.code
                if (code == ErrorCode.SUCCESS && !TextUtils.isEmpty(serviceBean.data)) {
                    // The data string fills two positions of the result, with an empty string
                    // between them.
                    return AiServiceResultBean(serviceBean.code, serviceBean.message ?: "", serviceBean.data
                            ?: "", "", serviceBean.data ?: "", serviceBean.process)
                }
                if (serviceBean.code == ErrorCode.WAIT) {  //等待的需要轮询
                    delay(1500)//轮询间隔1.5秒
                    val url = getUrl("v4/downLoad/") + key
                    val api = RetrofitFactory.lazyInstance.value.createService(ApiService::class.java)
                    serviceBean = api.getServiceResult(url)
                } else {//非等待状态结束轮询
                    return AiServiceResultBean(serviceBean.code, serviceBean.message ?: "", serviceBean.data
                            ?: "", "", serviceBean.data ?: "", serviceBean.process)
                }
            }
        } catch (th: Throwable) {
            // Rethrown so that cancelling the caller during delay or a request still cancels the
            // coroutine rather than turning into an error code.
            if (th is CancellationException) throw th
            th.toString()
            // Connection, HTTP and other I/O failures map to HTTP_ERROR. Anything else except
            // cancellation, including parse errors, maps to OTHER_ERROR.
            if (th is ConnectException || th is HttpException || th is com.jakewharton.retrofit2.adapter.rxjava2.HttpException || th is HttpRetryException || th is IOException) {
                return AiServiceResultBean(ErrorCode.HTTP_ERROR)
            } else {
                return AiServiceResultBean(ErrorCode.OTHER_ERROR)
            }
        }
    }

    // 只请求一次，不轮询
    suspend fun getSingleServiceResultByKey(key: String, errorFunction: AiFunAction? = null): AiServiceResultBean {
        return try {
            val url = getUrl("v4/downLoad/") + key
            val api = RetrofitFactory.lazyInstance.value.createService(ApiService::class.java)
            val serviceBean: AIServiceBean = api.getServiceResult(url)

            RetouchRegistry.logger.setTag("AiService").debug("文件获取状态message:${serviceBean.message}, code:${serviceBean.code}")
            AiServiceResultBean(serviceBean.code, serviceBean.message ?: "", serviceBean.data
                    ?: "", "", serviceBean.data ?: "",  serviceBean.process)
        } catch (th: Throwable) {
            th.toString()
            if (th is ConnectException || th is HttpException || th is com.jakewharton.retrofit2.adapter.rxjava2.HttpException || th is HttpRetryException || th is IOException) {
                return AiServiceResultBean(ErrorCode.HTTP_ERROR)
            } else {
                return AiServiceResultBean(ErrorCode.OTHER_ERROR)
            }
        }
    }


    // 本地已存在同名文件时直接返回
    suspend fun downloadFile02(downloadUrl: String, loopCount: Int=5,packageName: String="ai"): String {
       // The cache file name comes from the URL, so two URLs that yield the same name share one
       // cached file.
       val cacheFileName= AiServiceUtil.getFileNameFromUrl(downloadUrl)
        val destFileDir =
            "${EnvironmentUtil.getInternalStorageDirectory(AIServiceLib.context,packageName)?.absolutePath}${File.separator}"
        val saveFile=File(destFileDir,cacheFileName)
        // A cache hit returns before loopCount is checked, so even an exhausted retry finds a file
        // already on disk.
        if(saveFile.exists()){
            return saveFile.absolutePath
        }
        return try {
            // With the default loopCount of 5, attempts run at 5, 4, 3, 2, 1 and 0, six in all,
            // and the call with -1 returns an empty string.
            if (loopCount < 0 || downloadUrl.length == 0) return ""
            val par = RetrofitFactory.lazyInstance.value.createService(ApiService::class.java)
                .downLoadFile(downloadUrl)
            val savePath = saveFileKt(par, destFileDir,cacheFileName).absolutePath
            if (!savePath.isNullOrEmpty()) { //下载成功，并也保存成功
                savePath
            } else {  //保存失败
                delay(1000)
                RetouchRegistry.logger.setTag("AiService").debug("下载失败进行重试 ," + (loopCount - 1))
                downloadFile02(downloadUrl,  loopCount - 1,packageName)
            }
        } catch (throwable: Throwable) { //下载异常
            // Deleting the partial file keeps the exists check on the next attempt from treating a
            // broken download as a cache hit.
            saveFile.delete()
            delay(1000)
            //异常后继续轮询
            downloadFile02(downloadUrl,  loopCount - 1,packageName)
        }
    }

    /**
     * Unlike downloadFile02, it has no cache check and always downloads, overwriting destFileName
     * in the package's internal storage directory. It uses the same retry count: six attempts by
     * default, then an empty string.
     */
    suspend fun downloadFile(downloadUrl: String, destFileName: String, loopCount: Int=5,packageName: String="ai"): String {
        return try {
            if (loopCount < 0 || downloadUrl.length == 0 || destFileName.length == 0) return ""
            val par = RetrofitFactory.lazyInstance.value.createService(ApiService::class.java)
                .downLoadFile(downloadUrl)
            val destFileDir =
                "${EnvironmentUtil.getInternalStorageDirectory(AIServiceLib.context, packageName)?.absolutePath}${File.separator}"
            val savePath = saveFileKt(par, destFileDir, destFileName).absolutePath
            if (!savePath.isNullOrEmpty()) { //下载成功，并也保存成功
                savePath
            } else {  //保存失败
                delay(1000)
                RetouchRegistry.logger.setTag("AiService").debug("下载失败进行重试 ," + (loopCount - 1))
                downloadFile(
                    downloadUrl, destFileName, loopCount - 1, packageName
                )
            }
        } catch (throwable: Throwable) { //下载异常
            delay(1000)
            //异常后继续轮询
            downloadFile(
                downloadUrl, destFileName, loopCount - 1, packageName
            )
        }
    }

    /**
     * Returns normalBitmap once loopCount is below zero. With the default of 3, up to four
     * downloads are tried when the file decodes to null. Each attempt writes a new timestamped
     * PNG.
     */
    fun downloadFileAsBitmap(normalBitmap: Bitmap,
        url: String,
        analString: String = "",
        successFunction: () -> Unit = {},
        errorFunction: () -> Unit,
        loopCount: Int = 3): Observable<Bitmap> {
        if (loopCount < 0) return Observable.just(normalBitmap);
        val destFileDir =
            "${EnvironmentUtil.getInternalStorageDirectory(AIServiceLib.context, "cutoutImage")?.absolutePath}${File.separator}"
        // The catch only covers exceptions thrown while the Observable chain is built; errors
        // emitted later by the download or by saveFile reach the subscriber instead.
        return try {
            downloadFileObservable(url, destFileDir, "${System.currentTimeMillis()}s_cutout.png")
                .flatMap { localPath ->
                    val bitmap = BitmapFactory.decodeFile(localPath)
                    if (bitmap != null) {
                        successFunction.invoke()
                        Observable.just(bitmap)
                    } else if (loopCount > 0) {
                        downloadFileAsBitmap(
                            normalBitmap, url, analString, successFunction, errorFunction, loopCount - 1
                        )
                    } else {
                        errorFunction.invoke()
                        Observable.just(normalBitmap)
                    }
                }
        } catch (throwable: Throwable) { //下载异常
            // Blocks the calling thread for one second before retrying.
            SystemClock.sleep(1000)
            //异常后继续轮询
            downloadFileAsBitmap(
                normalBitmap, url, analString, successFunction, errorFunction, loopCount - 1
            )
        }
    }

    /**
     * Each emission downloads the body and writes it to destPath/fileName, then emits the absolute
     * path. Write errors surface as Observable errors.
     */
    fun downloadFileObservable(downloadUrl: String, destPath: String, fileName: String): Observable<String> {
        return RetrofitFactory.lazyInstance.value.createService(ApiService::class.java)
            .downLoadFileObservable(downloadUrl).map { responseBody ->
                saveFile(responseBody, destPath, fileName)!!.absolutePath
            }
    }

    /**
     * Creates the directory if needed and writes the body in 4 KB chunks. FileOutputStream
     * truncates any existing file of the same name. Read or write exceptions propagate, while
     * errors on close are only printed.
     */
    fun saveFile(responseBody: ResponseBody, destFileDir: String, destFileName:String): File? {
        var start = System.currentTimeMillis()
        var `in`: InputStream? = null
        var out: FileOutputStream? = null
        try {
            `in` = responseBody.byteStream()
            val dir = File(destFileDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val destFile = File(dir, destFileName)
            out = FileOutputStream(destFile)
            val bytes = ByteArray(1024 * 4)
            var c: Int
            while (`in`!!.read(bytes).also { c = it } != -1) {
                out.write(bytes, 0, c)
            }
            out.flush()
            return destFile
        } finally {
            if (`in` != null) try {
                `in`.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (out != null) try {
                out.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same streaming as saveFile, but it runs on the IO dispatcher and checks the coroutine before
     * each chunk.
     */
    suspend fun saveFileKt(responseBody: ResponseBody, destFileDir: String, destFileName:String): File {
        return withContext(Dispatchers.IO) {
            var start = System.currentTimeMillis()
            var `in`: InputStream? = null
            val bytes = ByteArray(1024 * 4)
            var c = 0
            var out: FileOutputStream? = null
            try {
                `in` = responseBody.byteStream()
                val dir = File(destFileDir)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val destFile = File(dir, destFileName)
                out = FileOutputStream(destFile)
                while (`in`!!.read(bytes).also { c = it } != -1) {
                    //当线程有效的时候继续写入
                    if (this.coroutineContext[Job]?.isActive != false) {
                        out.write(bytes, 0, c)
                    } else {
                        // The stream is closed before deleting, so the partial file is removed and
                        // cancellation is reported by throwing CancellationException.
                        out.close()
                        destFile.delete()
                        throw CancellationException()
                    }
                }
                out.flush()
                destFile
            } finally {
                if (`in` != null) try {
                    `in`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (out != null) try {
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reads the whole response body into one string in memory. On any exception it waits one
     * second and retries, six attempts with the default of 5. It returns an empty string for an
     * empty URL or once retries are used up.
     */
    suspend fun getFileContent(fileUrl: String, loopCount: Int=5):String{
        return try {
            if (loopCount < 0 || fileUrl.length == 0) return ""
            val par = RetrofitFactory.lazyInstance.value.createService(ApiService::class.java)
                .downLoadFile(fileUrl).string()
            par
        } catch (throwable: Throwable) { //下载异常
            delay(1_000)
            //异常后继续轮询
            getFileContent(fileUrl, loopCount - 1)
        }
    }

    /**
     * The paths below are joined to baseUrl by plain concatenation through getUrl or by callers,
     * so the leading slash in entries such as REPLACE_SKY_IMAGE_URL stays in the final URL.
     */
    const val SYSALOR_FACE_DETECT = "v3/faceDetect" // 选择人脸进入美化的时候的人脸检测接口
    const val IMAGE_FACE_DETECT = "v3/imagefacedetect" //faceswap人脸检测
    const val SUBJECT_DETECT = "v3/detect" //动漫抠图
    const val AUDIO_TO_TEXT = "v4/videocaption" //音频转文本
    const val AI_QI_ENHANCE = "v3/increase" //老照片修复数字人像增强
    const val LOCAL_REPAIR = "v3/fooocusinpaint" //瑕疵修复
    const val TEXT_TO_MUSIC = "v3/texttomusic" //文本转音乐
    /**
     * IMAGE_TO_VIDEO2 and TEXT_TO_VIDEO2 hold the same path, so both names reach one endpoint.
     */
    const val IMAGE_TO_VIDEO2 = "v3/texttovideonew" //图生视频
    const val TEXT_TO_IMAGE2 = "v3/refertoimage" //参考图生图
    /**
     * IMAGE_TO_VIDEO and TEXT_TO_VIDEO hold the same path, so both names reach one endpoint.
     */
    const val IMAGE_TO_VIDEO = "v3/texttovideo" //图生视频
    const val TEXT_TO_VIDEO2 = "v3/texttovideonew" //图生视频
    const val TEXT_TO_VIDEO_EXTEND = "v3/videoextend" //视频加长
    const val TEXT_TO_VIDEO = "v3/texttovideo" //文本生成视频
    const val MUSIC_COVER = "v3/musiccover" //视频换背景音乐
    const val AUDIO_DRIVEN = "v3/adiodriven" //语音驱动
    const val VIDEO_REMOVE = "v3/videoremove" //视频去除文字
    const val VIDEO_TRANSLATE = "v3/videotranslate" //视频字幕翻译
    const val SWAP_FACE = "v3/changeFacePic" //换脸接口
    const val SWAP_VIDEO_FACE = "v3/videofaceswap" //视频换脸
    const val TENCENT_SWAP_VIDEO_FACE = "v3/changeFaceVideo" //视频换脸  //腾讯
    const val IMAGE_TO_TEXT = "v3/imagetotext" //图片转文本
    const val IMAGE_TO_IMAGE = "v3/imagetoimage" //// 图片转图片
    const val TEXT_TO_IMAGE = "v3/texttoimage" //生成图片
    const val REPLACE_SKY_IMAGE_URL = "/v3/replaceSky" //换天
    const val UPLOAD_CUTOUT_IMAGE_URL = "v1/upload" //人像分割 // 证件照抠图
    const val UPLOAD_VOLCENGINE_IMAGE_URL = "v4/upload"
    const val UPLOAD_COLOR_IMAGE_URL = "v1/addColor" // 老照片上色
    const val UPLOAD_MAGIC_CARTOON_IMAGE_URL = "v1/comic" //方块漫画
    const val UPLOAD_CARTOON_IMAGE_URL = "v1/animeAvatar" // 二次元
    const val UPLOAD_CREASE_REPAIR_URL = "/v3/aicrease" // 折痕修复
    const val UPLOAD_DYNAMIC_FACE_URL = "v1/picFaceDriven" // 人脸驱动
    const val EXTEND_IMAGE = "v3/extendimg" //智能扩图
    const val VOCAL_SEPARATOR = "v3/separator" //人声分离
    const val WHOLE_LIFE = "v3/wholelife" //汽车分割
    const val UPLOAD_CHANGE_AGE_URL = "v3/changeAgePic" // 变年龄, 免费一键变老
    const val UPLOAD_INPAINT_IMAGE_URL = "/v3/inpaintUpload" //ai智能消除
    const val TEXT_OCR = "v4/ocr" //文字识别
    const val TRANSLATE = "v5/translation" //翻译
    const val MUSIC_TO_LYRIC = "v3/lrc" //歌词生成
    const val TEXT_TO_LYRICS = "v3/texttolyrics" //文本转歌词
    const val IMAGES_SWAP_FACE = "v3/multimagefaceswap" //多人换脸
    const val IMAGE_SWAP_FACES = "v3/imagefaceswap" //faceswap换脸
    const val SMART_MOSAIC = "v3/trackupload" //智能打码
    const val CHANGE_CLOTHES = "v3/dressup" //一键换衣替换接口
    const val CHANGE_HAIR_STYLE = "v3/hairstyle" //发型修改
    const val LOCAL_EDIT = "v3/localedit" //局部修复
    const val GPT_GEMINI="v5/mmchatgpt"//gpt+gemini
    const val EXAMINE_SENSITIVE = "v3/examine"// 敏感接口
    const val GPT_GEMINI_TEXT="v5/chatgpt"//gpt
    const val GPT_MINI = "v3/minigpt"//gpt
    const val VOICE_TO_TEXT = "v5/transcriptions"//语音转文本
    const val TEXT_TO_VOICE="v5/texttovoice"//文字转语音
}
