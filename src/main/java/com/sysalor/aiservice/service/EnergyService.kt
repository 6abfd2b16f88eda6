/*
 * Sends requests to a set of remote AI features, one suspend method per feature, and returns each
 * reply as an AiServiceResultBean. Most methods do the same three things: build an
 * AiServiceOptions of tag strings and a wait value, choose an endpoint path, and wrap their inputs
 * in a matching multipart builder. They then pass all three to
 * EngineRepository.instance.startEnergyService, or to startEnergyService02 for two of the face
 * calls. Default options are Kotlin default arguments, so they are evaluated again on each call
 * and read AIServiceLib.isVip at that moment. Some methods do extra local work: three cap large
 * bitmaps first, textToMusic retries and downloads the audio it gets back, and the enhance
 * overloads switch to Dispatchers.IO and hand off to package-level functions of the same name.
 */
package com.sysalor.aiservice.service

import io.reactivex.Observable
import android.graphics.Bitmap
import android.net.Uri
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.bean.RequestData
import com.sysalor.aiservice.repository.multipart.energy.AudioDrivenMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.AudioSeparateMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.AudioToTextMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.CartoonMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ChangeAgeMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ChangeClothesMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ChangeHairStyleMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ChatMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ColorMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.CreaseRepairMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.CutoutMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.DynamicFaceMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ExamineMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ExtendImageMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.GeminiImageToTextMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.Image2Image2MultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.Image2ImageMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ImageFaceDetectMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ImageSwapFaces2MultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ImageSwapFacesMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ImageToImageMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ImageToTextMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ImageToVideo3MultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ImageToVideoMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ImagesSwapFaceMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.LocalEditMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.LocalRepairMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.MagicCartoonMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.MusicCoverMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.MusicToLyricMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.RemoveObjectMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ReplaceSkyMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.SmartMosaicMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.SubjectDetectMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.SwapFaceMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.SwapVideoFaceMultipart
import com.sysalor.aiservice.repository.multipart.energy.TencentSwapVideoFaceMultipart
import com.sysalor.aiservice.repository.multipart.energy.TextToImage2MultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.TextToImageMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.TextToLyricsMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.TextToMusicMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.TextToVideo3MultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.TextToVideoMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.TranslateMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.VideoFaceDetectMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.VideoTranslateMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.WholeLifeMultipartImpl
import com.sysalor.aiservice.repository.removeobj.RemoveObjectRepository
import com.sysalor.aiservice.repository.volcano.EngineRepository
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import com.sysalor.aiservice.util.analysis
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Holds no mutable state; its only field is the erase service code. Each method reaches the server
 * through EngineRepository.instance, RemoveObjectRepository.INSTANCE or a package-level enhance
 * function, so nothing stored here links one call to another.
 */
object EnergyService {
    /**
     * The AI erase service's code; AIServiceLib.getFreeCount's reply is keyed by it.
     */
    const val SERVICE_CODE_AI_ERASE = "model_0001-0001-0002"

    /**
     * Posts to "v3/separator" through AudioSeparateMultipartImpl, which gets both audioPath and
     * audioUrl. Both default to empty and this method checks neither, so the caller decides which
     * one to fill. The default options fill all thirteen slots after isVip, the three bucket tags
     * included, and end with 60000 (1000 * 60). As with every default here, the AiServiceOptions
     * expression runs again on each call that leaves options out.
     */
    suspend fun audioSeparate(
        audioPath: String = "",
        audioUrl: String = "",
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "人声分离_成功率_开始上传",// 开始上传
            "人声分离_成功率_上传成功",// 上传成功
            "人声分离_成功率_上传失败",

            "人声分离_存储桶_开始上传",
            "人声分离_存储桶_上传成功",
            "人声分离_存储桶_上传失败",

            "人声分离_成功率_服务器完成",// 服务器完成
            "人声分离_成功率_成功",// 成功标题
            null,// 成功详情
            "人声分离_成功率_超时退出",
            "人声分离",// 失败标题
            "人声分离_成功率_失败", // 失败成功率失败
            1000 * 60
        )
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v3/separator",
            options,
            AudioSeparateMultipartImpl(audioPath, audioUrl, pointId, consumeType, options)
        )

    /**
     * audioPath and pointId are required. useItn, dirtFilter and usePunc default to false,
     * language to "auto" and hotWord to empty, and all are passed in this order to
     * AudioToTextMultipartImpl for "v4/videocaption", the only v4 path in this object. options
     * goes to the builder as its last argument and also separately to startEnergyService, so a
     * caller-supplied object reaches both.
     */
    suspend fun audioToText(
        audioPath: String,
        useItn: Boolean = false,
        dirtFilter: Boolean = false,
        language: String = "auto",
        usePunc: Boolean = false,
        pointId: String,
        consumeType: String = "",
        hotWord: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "a视频编辑_语音转文字_成功率_开始上传",// 开始上传
            "a视频编辑_语音转文字_成功率_上传成功",// 上传成功
            "a视频编辑_语音转文字_成功率_上传失败",

            "a视频编辑_语音转文字_存储桶_开始上传",
            "a视频编辑_语音转文字_存储桶_上传成功",
            "a视频编辑_语音转文字_存储桶_上传失败",

            "a视频编辑_语音转文字_成功率_服务器完成",// 服务器完成
            "a视频编辑_语音转文字_成功率_成功",// 成功标题
            null,// 成功详情
            "a视频编辑_语音转文字_成功率_超时退出",
            "a视频编辑_语音转文字",// 失败标题
            "a视频编辑_语音转文字_成功率_失败", // 失败成功率失败
            1000 * 60
        )
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v4/videocaption",
            options,
            AudioToTextMultipartImpl(
                audioPath,
                useItn,
                dirtFilter,
                language,
                usePunc,
                pointId,
                consumeType,
                hotWord,
                options
            )
        )

    /**
     * Sends the bitmap as it is, with none of the 2000-pixel cap used by changeAge, so an image of
     * any size reaches CartoonMultipartImpl. cartoonType defaults to "4" and is passed unchanged.
     * The named default options leave the bucket tags and endFailServiceAnal null and set no wait
     * value, so that value comes from the AiServiceOptions default. The request goes to
     * "v1/animeAvatar".
     */
    suspend fun cartoon(
        bitmap: Bitmap,
        cartoonType: String = "4",
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "卡通_成功率_图片上传", //"开始图片上传",
            "卡通_成功率_图片上传成功",// "图片上传成功",
            "卡通_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "卡通_成功率_服务器完成",
            endServiceAnal = "卡通_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "卡通_成功率_超时退出",
            jobTimePrefixAnal = "卡通", jobFailAnal = "卡通_成功率_失败",
        )
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v1/animeAvatar",
            options,
            CartoonMultipartImpl(
                bitmap, cartoonType, pointId, consumeType, options
            )
        )

    /**
     * age goes straight to ChangeAgeMultipartImpl with no range check, so any Int is sent, zero or
     * negative included. Only the bitmap is prepared before the request to "v3/changeAgePic",
     * using the size cap below.
     */
    suspend fun changeAge(
        bitmap: Bitmap,
        age: Int,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "变年龄_成功率_图片上传", //"开始图片上传",
            "变年龄_成功率_图片上传成功",// "图片上传成功",
            "变年龄_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "变年龄_成功率_服务器完成",
            endServiceAnal = "变年龄_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "变年龄_成功率_超时退出",
            jobTimePrefixAnal = "变年龄", jobFailAnal = "变年龄_成功率_失败",
        )
    ): AiServiceResultBean {
        // Scales only when one side is over 2000 pixels. A 3000 x 1500 image is passed to
        // scaleBitmap with a 2000 x 2000 bound because its width trips the test, while an image of
        // exactly 2000 x 2000 is sent as it is. How the image is fitted to that bound is decided
        // inside AiServiceBitmapUtil.
        val processedBitmap = if (bitmap.width > 2000 || bitmap.height > 2000) {
            AiServiceBitmapUtil.scaleBitmap(bitmap, 2000, 2000)
        } else {
            // A small image passes through as the same Bitmap reference the caller gave.
            bitmap
        }
        // processedBitmap is the value sent, not the original parameter; passing bitmap here would
        // skip the size cap.
        return EngineRepository.instance
            .startEnergyService(
                "v3/changeAgePic",
                options,
                ChangeAgeMultipartImpl(
                    processedBitmap, age, pointId, consumeType, options
                ),
            )
    }

    /**
     * clothesFilePathOrUrl and personFilePath are plain strings with no Bitmap step here, so any
     * loading or uploading they need happens inside ChangeClothesMultipartImpl. clothesType
     * defaults to 0 and checkValue to empty. The default wait value is 120000 (1000 * 60 * 2),
     * twice the 60000 used by many calls in this object. The request goes to "v3/dressup".
     */
    suspend fun changeClothes(
        clothesFilePathOrUrl: String,
        personFilePath: String,
        configJson: String = "",
        consumeType: String = "",
        checkValue: String = "",
        clothesType: Int = 0,
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "AI换装_成功率_开始上传",// 开始上传
            "AI换装_成功率_上传成功",// 上传成功
            "AI换装_成功率_上传失败",

            "AI换装_存储桶_开始上传",
            "AI换装_存储桶_上传成功",
            "AI换装_存储桶_上传失败",

            "AI换装_成功率_服务器完成",// 服务器完成
            "AI换装_成功率_成功",// 成功标题
            null,// 成功详情
            "AI换装_成功率_超时退出",
            "AI换装",// 失败标题
            "AI换装_成功率_失败", // 失败成功率失败
            1000 * 60 * 2
        ),
    ): AiServiceResultBean =
        EngineRepository.instance
            .startEnergyService(
                "v3/dressup",
                options,
                ChangeClothesMultipartImpl(
                    clothesFilePathOrUrl,
                    personFilePath,
                    configJson,
                    consumeType,
                    checkValue,
                    clothesType,
                    options
                )
            )

    /**
     * This method has no consumeType. checkValue is an Int that reaches
     * ChangeHairStyleMultipartImpl as the builder's last argument, after options, so the builder's
     * argument order differs from the parameter order and both must be kept in line when either
     * changes. The bitmap is sent without the 2000-pixel cap. The request goes to "v3/hairstyle",
     * with 60000 as the default wait value.
     */
    suspend fun changeHairStyle(
        bitmap: Bitmap,
        source: String,
        configJson: String = "",
        pointId: String = "",
        checkValue: Int = 0,
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "换发型_成功率_开始上传",// 开始上传
            "换发型_成功率_上传成功",// 上传成功
            "换发型_成功率_上传失败",

            "换发型_存储桶_开始上传",
            "换发型_存储桶_上传成功",
            "换发型_存储桶_上传失败",

            "换发型_成功率_服务器完成",// 服务器完成
            "换发型_成功率_成功",// 成功标题
            null,// 成功详情
            "换发型_成功率_超时退出",
            "换发型",// 失败标题
            "换发型_成功率_失败", // 失败成功率失败
            1000 * 60
        ),
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v3/hairstyle",
            options,
            ChangeHairStyleMultipartImpl(
                bitmap,
                source,
                configJson,
                pointId,
                options,
                checkValue
            )
        )

    /**
     * Uses the same size cap as changeAge before posting to "v1/addColor". The named options set
     * no wait value, so it takes the AiServiceOptions default.
     */
    suspend fun colorImage(
        bitmap: Bitmap,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "上色_成功率_图片上传", //"开始图片上传",
            "上色_成功率_图片上传成功",// "图片上传成功",
            "上色_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "上色_成功率_服务器完成",
            endServiceAnal = "上色_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "上色_成功率_超时退出",
            jobTimePrefixAnal = "上色", jobFailAnal = "上色_成功率_失败",
        )
    ): AiServiceResultBean {
        // Either side over 2000 triggers the scale; for example, 1200 x 2400 is scaled because of
        // its height.
        val processedBitmap = if (bitmap.width > 2000 || bitmap.height > 2000) {
            AiServiceBitmapUtil.scaleBitmap(bitmap, 2000, 2000)
        } else {
            bitmap
        }
        // ColorMultipartImpl receives the capped bitmap.
        return EngineRepository.instance.startEnergyService(
            "v1/addColor",
            options,
            ColorMultipartImpl(processedBitmap, pointId, consumeType, options)
        )
    }

    /**
     * bitmap1 is nullable here, unlike the second bitmap of inpaintImage, localEdit and
     * localRepair, and a null reaches CreaseRepairMultipartImpl unchanged; how a missing image is
     * handled is decided there. Neither bitmap is capped. The path is written as "/v3/aicrease",
     * with a leading slash, in the same form as inpaintImage and replaceSkyImage.
     */
    suspend fun creaseRepair(
        bitmap: Bitmap,
        bitmap1: Bitmap?,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "去除划痕_成功率_图片上传", //"开始图片上传",
            "去除划痕_成功率_图片上传成功",// "图片上传成功",
            "去除划痕_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "去除划痕_成功率_服务器完成",
            endServiceAnal = "去除划痕_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "去除划痕_成功率_超时退出",
            jobTimePrefixAnal = "去除划痕", jobFailAnal = "去除划痕_成功率_失败",
        )
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "/v3/aicrease",
            options,
            CreaseRepairMultipartImpl(
                bitmap,
                bitmap1,
                pointId,
                consumeType,
                options,
            ),
        )

    /**
     * Posts the uncapped bitmap to "v1/upload" through CutoutMultipartImpl; cartoon, colorImage,
     * dynamicFace and magicCartoon are the other v1 calls. The default options leave the bucket
     * tags null and take the AiServiceOptions default wait value.
     */
    suspend fun cutoutImage(
        bitmap: Bitmap,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "抠图_成功率_图片上传", //"开始图片上传",
            "抠图_成功率_图片上传成功",// "图片上传成功",
            "抠图_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "抠图_成功率_服务器完成",
            endServiceAnal = "抠图_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "抠图_成功率_超时退出",
            jobTimePrefixAnal = "抠图", jobFailAnal = "抠图_成功率_失败",
        )
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v1/upload",
            options,
            CutoutMultipartImpl(
                bitmap,
                pointId,
                consumeType,
                options
            )
        )

    /**
     * options is not a parameter here. It is built inside from the vip argument instead of
     * AIServiceLib.isVip, so callers choose the vip flag but cannot change the tags or the wait
     * value.
     */
    suspend fun digital(
        imagePath: String,
        audioPath: String,
        vip: Boolean,
        pointId: String = "",
        consumeType: String = "",
    ): AiServiceResultBean {
        // The upload-failure tag and all three bucket tags are null. The wait value is 600000
        // (1000 * 60 * 10), the largest in this object, shared with examineSensitive, musicCover,
        // musicToLyric and textToMusic.
        val options = AiServiceOptions(
            isVip = vip,
            "数字人_成功率_上传",// 开始上传
            "数字人_成功率_上传成功",// 上传成功
            null,
            null,
            null,
            null,
            "数字人_成功率_服务器完成",// 服务器完成
            "数字人_成功率_成功",// 成功标题
            null,// 成功详情
            "数字人_成功率_超时退出",
            "数字人",// 失败标题
            "数字人_成功率_失败", // 失败成功率失败
            1000 * 60 * 10
        )
        // imagePath and audioPath reach AudioDrivenMultipartImpl as paths, so the files are read
        // there; the request goes to "v3/adiodriven".
        return EngineRepository.instance.startEnergyService(
            "v3/adiodriven",
            options,
            AudioDrivenMultipartImpl(
                imagePath,
                audioPath,
                pointId, consumeType, options
            )
        )
    }


    /**
     * templateId is required. faceEnhance defaults to true, the only Boolean parameter in this
     * object with a true default. consumeType comes before pointId both in the parameters and in
     * the DynamicFaceMultipartImpl call, so positional callers must keep that order.
     */
    suspend fun dynamicFace(
        bitmap: Bitmap,
        templateId: String,
        faceEnhance: Boolean = true,
        consumeType: String = "",
        pointId: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,

            "动态人像_成功率_图片上传", //"开始图片上传",
            "动态人像_成功率_图片上传成功",// "图片上传成功",
            "动态人像_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "动态人像_成功率_服务器完成",
            endServiceAnal = "动态人像_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "动态人像_成功率_超时退出",
            jobTimePrefixAnal = "动态人像", jobFailAnal = "动态人像_成功率_失败",
        )
    ): AiServiceResultBean {
        // Applies the same 2000-pixel cap as changeAge and colorImage before the request to
        // "v1/picFaceDriven".
        val processedBitmap = if (bitmap.width > 2000 || bitmap.height > 2000) {
            AiServiceBitmapUtil.scaleBitmap(bitmap, 2000, 2000)
        } else {
            bitmap
        }
        return EngineRepository.instance.startEnergyService(
            "v1/picFaceDriven",
            options,
            DynamicFaceMultipartImpl(
                processedBitmap, templateId, faceEnhance, consumeType, pointId, options
            )
        )
    }


     /**
      * The result is nullable. The default options set only vip, the first upload tag,
      * serverEndTag and successTitle. Every other option, timeMillis included, takes the
      * AiServiceOptions default. The top-level energyEnhance runs on Dispatchers.IO, not on the
      * caller's dispatcher; configJson goes as its handler type.
      */
     suspend fun energyEnhance( bitmap: Bitmap,
                                pointId: String,
                                consumeType: String = "", configJson: String = "",
                                options: AiServiceOptions = AiServiceOptions(
                                    isVip = AIServiceLib.isVip,
                                    "艾麒超分图片上传",
                                    successGetResultAnal = "艾麒超分服务器完成",
                                    endServiceAnal = "艾麒超分成功",
                                )): AiServiceResultBean?{
        // The fully qualified name targets the package-level energyEnhance, which takes (bitmap,
        // options, configJson, pointId, consumeType) in a different order from this method's own
        // parameters. withContext returns whatever that call yields, null included, as rst.
        val rst= withContext(Dispatchers.IO){
            com.sysalor.aiservice.service.energyEnhance(bitmap, options, configJson, pointId, consumeType)
        }
        return rst
    }

    /**
     * The default options are identical to energyEnhance, tag names included. Analytics from the
     * two calls cannot be told apart unless the caller passes its own options. The work runs on
     * Dispatchers.IO through the top-level energySupperEnhance.
     */
    suspend fun energySupperEnhance( bitmap: Bitmap,
                                pointId: String,
                                consumeType: String = "", configJson: String = "",
                                options: AiServiceOptions = AiServiceOptions(
                                    isVip = AIServiceLib.isVip,
                                    "艾麒超分图片上传",
                                    successGetResultAnal = "艾麒超分服务器完成",
                                    endServiceAnal = "艾麒超分成功",
                                )): AiServiceResultBean?{
        // The qualified name selects the package-level energySupperEnhance, not this member. Its
        // arguments are reordered in the same way as in energyEnhance.
        val rst= withContext(Dispatchers.IO){
            com.sysalor.aiservice.service.energySupperEnhance(bitmap, options, configJson, pointId, consumeType)
        }
        return rst
    }

    /**
     * category and content both default to empty, so a call with no arguments still posts to
     * "v3/examine"; nothing is checked here. The default wait value is 600000 (1000 * 60 * 10).
     */
    suspend fun examineSensitive(
        category: String = "",
        content: String = "",
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "敏感词_成功率_开始上传",// 开始上传
            "敏感词_成功率_上传成功",// 上传成功
            "敏感词_成功率_上传失败",

            "敏感词_存储桶_开始上传",
            "敏感词_存储桶_上传成功",
            "敏感词_存储桶_上传失败",

            "敏感词_成功率_服务器完成",// 服务器完成
            "敏感词_成功率_成功",// 成功标题
            null,// 成功详情
            "敏感词_成功率_超时退出",
            "敏感词",// 失败标题
            "敏感词_成功率_失败", // 失败成功率失败
            1000 * 60 * 10
        ),
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v3/examine",
            options,
            ExamineMultipartImpl(category, content, pointId, consumeType, options),
        )

    /**
     * maskBitmap and configJson are required and are passed with the image to
     * ExtendImageMultipartImpl for "v3/extendimg"; neither bitmap is capped. The named timeout of
     * 90000 (1000 * 90) replaces the default. The positional option sets in this object pass the
     * same value as their last argument.
     */
    suspend fun extendImage(
        bitmap: Bitmap,
        maskBitmap: Bitmap,
        configJson: String,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "AI扩图_成功率_图片上传", //"开始图片上传",
            "AI扩图_成功率_图片上传成功",// "图片上传成功",
            "AI扩图_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "AI扩图_成功率_服务器完成",
            endServiceAnal = "AI扩图_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "AI扩图_成功率_超时退出",
            jobTimePrefixAnal = "AI扩图", jobFailAnal = "AI扩图_成功率_失败",
            timeout = 1000 * 90
        )
    ): AiServiceResultBean =
        EngineRepository.instance
            .startEnergyService(
                "v3/extendimg",
                options,
                ExtendImageMultipartImpl(
                    bitmap,
                    maskBitmap,
                    configJson,
                    pointId,
                    consumeType,
                    options
                ),
            )

    /**
     * Shares the "v5/mmchatgpt" endpoint with multimodalChat, but builds its request with
     * GeminiImageToTextMultipartImpl from a language and a file path instead of a serialized
     * RequestData. Its default options fill the bucket tags, which multimodalChat leaves null.
     */
    suspend fun geminiImageToText(
        language: String,
        filePath: String,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "识图_成功率_上传",//开始上传
            "识图_成功率_上传成功",//上传成功
            "识图_成功率_上传失败",
            "识图_存储桶_开始上传",
            "识图_存储桶_上传成功",
            "识图_存储桶_上传失败",
            "识图_成功率_服务器完成",//服务器完成
            "识图_成功率_成功",//成功标题
            null,//成功详情
            "识图_成功率_超时退出",
            "识图",//失败标题
            "识图_成功率_失败", //失败成功率失败
            1000 * 60
        ),
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v5/mmchatgpt",
            options,
            GeminiImageToTextMultipartImpl(language, filePath, pointId, consumeType, options),
        )

    /**
     * image2Image, image2Image2 and imageToImage all post to "v3/imagetoimage" with the same
     * default tags and a 90000 wait value; only the multipart builder differs. This method and
     * image2Image2 take a file path and a Float similar, with consumeType before pointId.
     */
    suspend fun image2Image(
        filePath: String,
        configJson: String,
        similar: Float,
        consumeType: String = "",
        pointId: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "AI绘图_成功率_图片上传", //"开始图片上传",
            "AI绘图_成功率_图片上传成功",// "图片上传成功",
            "AI绘图_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "AI绘图_成功率_服务器完成",
            endServiceAnal = "AI绘图_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "AI绘图_成功率_超时退出",
            jobTimePrefixAnal = "AI绘图", jobFailAnal = "AI绘图_成功率_失败",
            timeout = 1000 * 90,

            )
    ): AiServiceResultBean =
        EngineRepository.instance
            .startEnergyService(
                "v3/imagetoimage",
                options,
                Image2ImageMultipartImpl(filePath, configJson, similar, consumeType, pointId, options),
            )

    /**
     * Parameters, endpoint and default options all match image2Image; the builder,
     * Image2Image2MultipartImpl, is the only difference. Analytics for the two therefore share
     * names unless options are passed.
     */
    suspend fun image2Image2(
        filePath: String,
        configJson: String,
        similar: Float,
        consumeType: String = "",
        pointId: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "AI绘图_成功率_图片上传", //"开始图片上传",
            "AI绘图_成功率_图片上传成功",// "图片上传成功",
            "AI绘图_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "AI绘图_成功率_服务器完成",
            endServiceAnal = "AI绘图_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "AI绘图_成功率_超时退出",
            jobTimePrefixAnal = "AI绘图", jobFailAnal = "AI绘图_成功率_失败",
            timeout = 1000 * 90,

            )
    ): AiServiceResultBean {
        return EngineRepository.instance
            .startEnergyService(
                "v3/imagetoimage",
                options,
                Image2Image2MultipartImpl(filePath, configJson, similar, consumeType, pointId, options),
            )
    }

    /**
     * faces and targets go to ImageSwapFacesMultipartImpl as two separate lists. Their sizes are
     * not compared here, and empty lists are sent as they are. The endpoint "v3/imagefaceswap" and
     * the default tags are shared with imageSwapFaces2.
     */
    suspend fun imageSwapFaces(
        source: String,
        faces: List<String>,
        targets: List<String>,
        consumeType: String = "",
        pointId: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "单图换多脸_成功率_开始上传",// 开始上传
            "单图换多脸_成功率_上传成功",// 上传成功
            "单图换多脸_成功率_上传失败",

            "单图换多脸_存储桶_开始上传",
            "单图换多脸_存储桶_上传成功",
            "单图换多脸_存储桶_上传失败",
            "单图换多脸_成功率_服务器完成",// 服务器完成
            "单图换多脸_成功率_成功",// 成功标题
            null,// 成功详情
            "单图换多脸_成功率_超时退出",
            "单图换多脸",// 失败标题
            "单图换多脸_成功率_失败", // 失败成功率失败
            1000 * 60 * 1
        ),
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v3/imagefaceswap",
            options,
            ImageSwapFacesMultipartImpl(
                source,
                faces,
                targets,
                consumeType,
                pointId,
                options
            ),
        )

    /**
     * Posts to the same "v3/imagefaceswap" with the same tags as imageSwapFaces, but identifies
     * faces by Int indexes and adds swapMode, default 0. pointId comes before consumeType here,
     * the reverse of imageSwapFaces, which matters for positional calls.
     */
    suspend fun imageSwapFaces2(
        source: String,
        faceIndexes: List<Int>,
        targets: List<String>,
        swapMode: Int = 0,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "单图换多脸_成功率_开始上传",// 开始上传
            "单图换多脸_成功率_上传成功",// 上传成功
            "单图换多脸_成功率_上传失败",

            "单图换多脸_存储桶_开始上传",
            "单图换多脸_存储桶_上传成功",
            "单图换多脸_存储桶_上传失败",
            "单图换多脸_成功率_服务器完成",// 服务器完成
            "单图换多脸_成功率_成功",// 成功标题
            null,// 成功详情
            "单图换多脸_成功率_超时退出",
            "单图换多脸",// 失败标题
            "单图换多脸_成功率_失败", // 失败成功率失败
            1000 * 60 * 1
        ),
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v3/imagefaceswap",
            options,
            ImageSwapFaces2MultipartImpl(
                source,
                faceIndexes,
                targets,
                swapMode,
                pointId,
                consumeType,
                options
            ),
        )

    /**
     * Takes a Bitmap and a Float ratio instead of a path, and puts pointId before consumeType,
     * unlike image2Image and image2Image2. The bitmap is not capped before the request to
     * "v3/imagetoimage".
     */
    suspend fun imageToImage(
        bitmap: Bitmap,
        configJson: String,
        ratio: Float,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "AI绘图_成功率_图片上传", //"开始图片上传",
            "AI绘图_成功率_图片上传成功",// "图片上传成功",
            "AI绘图_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "AI绘图_成功率_服务器完成",
            endServiceAnal = "AI绘图_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "AI绘图_成功率_超时退出",
            jobTimePrefixAnal = "AI绘图", jobFailAnal = "AI绘图_成功率_失败",
            timeout = 1000 * 90,

            )
    ): AiServiceResultBean {

        return EngineRepository.instance
            .startEnergyService(
                "v3/imagetoimage",
                options,
                ImageToImageMultipartImpl(bitmap, configJson, ratio, pointId, consumeType, options),
            )
    }

    /**
     * Only filePath is required. ImageToTextMultipartImpl builds the request for "v3/imagetotext",
     * and the default wait value is 60000.
     */
    suspend fun imageToText(
        filePath: String,

        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "图片转文字_成功率_开始上传",// 开始上传
            "图片转文字_成功率_上传成功",// 上传成功
            "图片转文字_成功率_上传失败",

            "图片转文字_存储桶_开始上传",
            "图片转文字_存储桶_上传成功",
            "图片转文字_存储桶_上传失败",

            "图片转文字_成功率_服务器完成",// 服务器完成
            "图片转文字_成功率_成功",// 成功标题
            null,// 成功详情
            "图片转文字_成功率_超时退出",
            "图片转文字",// 失败标题
            "图片转文字_成功率_失败", // 失败成功率失败
            1000 * 60
        ),
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v3/imagetotext",
            options,
            ImageToTextMultipartImpl(
                filePath,
                pointId,
                consumeType,
                options
            ),
        )

    /**
     * width and height are Floats passed unchanged to ImageToVideoMultipartImpl. The request goes
     * to "v3/texttovideo", the same path textToVideo uses, and the default wait value is 300000
     * (1000 * 60 * 5).
     */
    suspend fun imageToVideo(
        filePath: String,
        width: Float,
        height: Float,

        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "图生视频_成功率_开始上传",// 开始上传
            "图生视频_成功率_上传成功",// 上传成功
            "图生视频_成功率_上传失败",

            "图生视频_存储桶_开始上传",
            "图生视频_存储桶_上传成功",
            "图生视频_存储桶_上传失败",
            "图生视频_成功率_服务器完成",// 服务器完成
            "图生视频_成功率_成功",// 成功标题
            null,// 成功详情
            "图生视频_成功率_超时退出",
            "图生视频",// 失败标题
            "图生视频_成功率_失败", // 失败成功率失败
            1000 * 60 * 5
        )
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v3/texttovideo",
            options,
            ImageToVideoMultipartImpl(
                filePath, width, height, pointId, consumeType, options
            )
        )

    /**
     * Matches imageToVideo in every way, builder and tags included, except that it posts to
     * "v3/texttovideonew".
     */
    suspend fun imageToVideo2(
        filePath: String,
        width: Float,
        height: Float,

        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "图生视频_成功率_开始上传",// 开始上传
            "图生视频_成功率_上传成功",// 上传成功
            "图生视频_成功率_上传失败",

            "图生视频_存储桶_开始上传",
            "图生视频_存储桶_上传成功",
            "图生视频_存储桶_上传失败",
            "图生视频_成功率_服务器完成",// 服务器完成
            "图生视频_成功率_成功",// 成功标题
            null,// 成功详情
            "图生视频_成功率_超时退出",
            "图生视频",// 失败标题
            "图生视频_成功率_失败", // 失败成功率失败
            1000 * 60 * 5
        )
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v3/texttovideonew",
            options,
            ImageToVideoMultipartImpl(
                filePath, width, height, pointId, consumeType, options
            ),
        )

    /**
     * Also posts to "v3/texttovideonew", but through ImageToVideo3MultipartImpl, which also gets
     * check (default 0) and extra (default empty). pointId has no default here, unlike
     * imageToVideo and imageToVideo2.
     */
    suspend fun imageToVideo3(
        filePath: String,
        width: Float,
        height: Float,
        pointId: String,
        check: Int = 0,
        consumeType: String = "",
        extra: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "图生视频_成功率_开始上传",// 开始上传
            "图生视频_成功率_上传成功",// 上传成功
            "图生视频_成功率_上传失败",

            "图生视频_存储桶_开始上传",
            "图生视频_存储桶_上传成功",
            "图生视频_存储桶_上传失败",
            "图生视频_成功率_服务器完成",// 服务器完成
            "图生视频_成功率_成功",// 成功标题
            null,// 成功详情
            "图生视频_成功率_超时退出",
            "图生视频",// 失败标题
            "图生视频_成功率_失败", // 失败成功率失败
            1000 * 60 * 5
        )
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v3/texttovideonew",
            options,
            ImageToVideo3MultipartImpl(
                filePath, width, height, pointId, check, consumeType, extra, options
            ),
        )

    /**
     * Calls startEnergyService02 instead of startEnergyService; imagesSwapFace is the only other
     * method here that does so. It also uses the same tag names as imagesSwapFace, so a detect and
     * a swap report under identical names unless options are passed.
     */
    suspend fun imagesFaceDetect(
        imgUrl: String,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "多图换脸_成功率_开始上传",// 开始上传
            "多图换脸_成功率_上传成功",// 上传成功
            "多图换脸_成功率_上传失败",

            "多图换脸_存储桶_开始上传",
            "多图换脸_存储桶_上传成功",
            "多图换脸_存储桶_上传失败",
            "多图换脸_成功率_服务器完成",// 服务器完成
            "多图换脸_成功率_成功",// 成功标题
            null,// 成功详情
            "多图换脸_成功率_超时退出",
            "多图换脸",// 失败标题
            "多图换脸_成功率_失败", // 失败成功率失败
            1000 * 60 * 1
        ),
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService02(
            "v3/imagefacedetect",
            options,
            ImageFaceDetectMultipartImpl(
                imgUrl,
                pointId, consumeType, options,
            ),
        )

    /**
     * Sends one face string with a list of templates through startEnergyService02 to
     * "v3/multimagefaceswap". check defaults to 0, and an empty templates list is passed on
     * without a check here.
     */
    suspend fun imagesSwapFace(
        face: String,
        templates: List<String>,
        check: Int = 0,
        consumeType: String = "",
        pointId: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "多图换脸_成功率_开始上传",// 开始上传
            "多图换脸_成功率_上传成功",// 上传成功
            "多图换脸_成功率_上传失败",

            "多图换脸_存储桶_开始上传",
            "多图换脸_存储桶_上传成功",
            "多图换脸_存储桶_上传失败",
            "多图换脸_成功率_服务器完成",// 服务器完成
            "多图换脸_成功率_成功",// 成功标题
            null,// 成功详情
            "多图换脸_成功率_超时退出",
            "多图换脸",// 失败标题
            "多图换脸_成功率_失败", // 失败成功率失败
            1000 * 60 * 1
        ),
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService02(
            "v3/multimagefaceswap",
            options,
            ImagesSwapFaceMultipartImpl(
                face,
                templates,
                check,
                consumeType,
                pointId,
                options
            ),
        )

    /**
     * Both bitmaps go to RemoveObjectMultipartImpl in the given order, with no size cap and no
     * comparison of their dimensions here. The named options set no wait value, so the
     * AiServiceOptions default applies.
     */
    suspend fun inpaintImage(
        bitmap: Bitmap,
        bitmap1: Bitmap,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "消除_成功率_图片上传", //"开始图片上传",
            "消除_成功率_图片上传成功",// "图片上传成功",
            "消除_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "消除_成功率_服务器完成",
            endServiceAnal = "消除_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "消除_成功率_超时退出",
            jobTimePrefixAnal = "消除",
            jobFailAnal = "消除_成功率_失败",
        )
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "/v3/inpaintUpload",
            options,
            RemoveObjectMultipartImpl(
                bitmap,
                bitmap1,
                pointId,
                consumeType,
                options,
            ),
        )

    /**
     * Two bitmaps, a prompt and extra (default empty) go to LocalEditMultipartImpl for
     * "v3/localedit". The prompt is passed unchanged, and the default wait value is 60000.
     */
    suspend fun localEdit(
        bitmap: Bitmap,
        bitmap1: Bitmap,
        prompt: String,
        pointId: String = "",
        consumeType: String = "",
        extra: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "局部编辑_成功率_开始上传",// 开始上传
            "局部编辑_成功率_上传成功",// 上传成功
            "局部编辑_成功率_上传失败",

            "局部编辑_存储桶_开始上传",
            "局部编辑_存储桶_上传成功",
            "局部编辑_存储桶_上传失败",
            "局部编辑_成功率_服务器完成",// 服务器完成
            "局部编辑_成功率_成功",// 成功标题
            null,// 成功详情
            "局部编辑_成功率_超时退出",
            "局部编辑",// 失败标题
            "局部编辑_成功率_失败", // 失败成功率失败
            1000 * 60
        ),
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v3/localedit",
            options,
            LocalEditMultipartImpl(
                bitmap,
                bitmap1, prompt, pointId, consumeType, extra, options
            ),
        )

    /**
     * Takes the same two-bitmap input as inpaintImage, but posts to "v3/fooocusinpaint" through
     * LocalRepairMultipartImpl. Its default options fill the bucket tags and set a 60000 wait
     * value.
     */
    suspend fun localRepair(
        bitmap: Bitmap,
        bitmap1: Bitmap,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "AI局部修复_成功率_开始上传", //"开始图片上传",
            "AI局部修复_成功率_上传成功",// "图片上传成功",
            "AI局部修复_成功率_上传失败",// "图片上传失败",

            "AI局部修复_存储桶_开始上传",
            "AI局部修复_存储桶_上传成功",
            "AI局部修复_存储桶_上传失败",

            "AI局部修复_成功率_服务器完成",// 服务器完成
            "AI局部修复_成功率_成功",// 成功标题
            null,// 成功详情
            "AI局部修复_成功率_超时退出",
            "AI局部修复",// 失败标题
            "AI局部修复_成功率_失败", // 失败成功率失败
            1000 * 60
        )
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v3/fooocusinpaint",
            options,
            LocalRepairMultipartImpl(
                bitmap,
                bitmap1,
                pointId,
                consumeType,
                options,
            ),
        )

    /**
     * showType defaults to "1" and is passed unchanged. The bitmap is not capped, and the request
     * goes to "v1/comic".
     */
    suspend fun magicCartoon(
        bitmap: Bitmap,
        showType: String = "1",
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "魔法卡通_成功率_图片上传", //"开始图片上传",
            "魔法卡通_成功率_图片上传成功",// "图片上传成功",
            "魔法卡通_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "魔法卡通_成功率_服务器完成",
            endServiceAnal = "魔法卡通_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "魔法卡通_成功率_超时退出",
            jobTimePrefixAnal = "魔法卡通", jobFailAnal = "魔法卡通_成功率_失败",
        )
    ): AiServiceResultBean =
        EngineRepository.instance
            .startEnergyService(
                "v1/comic",
                options,
                MagicCartoonMultipartImpl(
                    bitmap, showType, pointId, consumeType, options,
                ),
            )


    /**
     * A new Gson instance serializes the RequestData on every call, and the resulting JSON string,
     * not the object, goes to ChatMultipartImpl. The builder takes options second, then pointId,
     * model, chatModel, fileUrl and audioUrl, an order unlike the parameter list, so the two must
     * be changed together. chatModel defaults to "16k"; there is no consumeType, and the bucket
     * tags are null.
     */
    suspend fun multimodalChat(
        data: RequestData,
        chatModel: String = "16k",
        fileUrl: String = "",
        audioUrl: String = "",
        pointId: String = "",
        model: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "多模态聊天_成功率_开始上传",
            "多模态聊天_成功率_上传成功",
            "多模态聊天_成功率_上传失败",
            null,
            null,
            null,
            "多模态聊天_成功率_服务器完成",
            "多模态聊天_成功率_成功",
            null,
            "多模态聊天_成功率_超时退出",
            "多模态聊天",
            "多模态聊天_成功率_失败",
            1000 * 60 * 2
        ),
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v5/mmchatgpt",
            options,
            ChatMultipartImpl(
                Gson().toJson(data),
                options,
                pointId,
                model,
                chatModel,
                fileUrl,
                audioUrl,
            ),
        )

    /**
     * Uses the same serialization and builder as multimodalChat, with its own tag names, but posts
     * to "v5/chatgpt" instead of "v5/mmchatgpt".
     */
    suspend fun multimodalChatTextOpt(
        data: RequestData,
        chatModel: String = "16k",
        fileUrl: String = "",
        audioUrl: String = "",
        pointId: String = "",
        model: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "多模态文本优化_成功率_开始上传",
            "多模态文本优化_成功率_上传成功",
            "多模态文本优化_成功率_上传失败",
            null,
            null,
            null,
            "多模态文本优化_成功率_服务器完成",
            "多模态文本优化_成功率_成功",
            null,
            "多模态文本优化_成功率_超时退出",
            "多模态文本优化",
            "多模态文本优化_成功率_失败",
            1000 * 60 * 2
        ),
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v5/chatgpt",
            options,
            ChatMultipartImpl(
                Gson().toJson(data),
                options,
                pointId,
                model,
                chatModel,
                fileUrl,
                audioUrl,
            ),
        )

    /**
     * srcPath and refPath are both required and reach MusicCoverMultipartImpl in that order, so
     * swapping them swaps the roles of the two files in the request. The default wait value is
     * 600000.
     */
    suspend fun musicCover(
        srcPath: String,
        refPath: String,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "翻唱_成功率_开始上传",// 开始上传
            "翻唱_成功率_上传成功",// 上传成功
            "翻唱_成功率_上传失败",

            "翻唱_存储桶_开始上传",
            "翻唱_存储桶_上传成功",
            "翻唱_存储桶_上传失败",

            "翻唱_成功率_服务器完成",// 服务器完成
            "翻唱_成功率_成功",// 成功标题
            null,// 成功详情
            "翻唱_成功率_超时退出",
            "翻唱",// 失败标题
            "翻唱_成功率_失败", // 失败成功率失败
            1000 * 60 * 10
        )
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v3/musiccover",
            options,
            MusicCoverMultipartImpl(
                srcPath, refPath, pointId, consumeType, options
            ),
        )

    /**
     * A single file path goes to "v3/lrc" through MusicToLyricMultipartImpl, with 600000 as the
     * default wait value.
     */
    suspend fun musicToLyric(
        filePath: String,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "音生歌词_成功率_开始上传",// 开始上传
            "音生歌词_成功率_上传成功",// 上传成功
            "音生歌词_成功率_上传失败",

            "音生歌词_存储桶_开始上传",
            "音生歌词_存储桶_上传成功",
            "音生歌词_存储桶_上传失败",
            "音生歌词_成功率_服务器完成",// 服务器完成
            "音生歌词_成功率_成功",// 成功标题
            null,// 成功详情
            "音生歌词_成功率_超时退出",
            "音生歌词",// 失败标题
            "音生歌词_成功率_失败", // 失败成功率失败
            1000 * 60 * 10
        )
    ): AiServiceResultBean {
        return EngineRepository.instance.startEnergyService(
            "v3/lrc",
            options,
            MusicToLyricMultipartImpl(filePath, pointId, consumeType, options),
        )
    }

    /**
     * The bitmap is the only input and is sent uncapped to "/v3/replaceSky". The named options
     * leave the wait value to the AiServiceOptions default.
     */
    suspend fun replaceSkyImage(
        bitmap: Bitmap,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "换天空_成功率_图片上传", //"开始图片上传",
            "换天空_成功率_图片上传成功",// "图片上传成功",
            "换天空_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "换天空_成功率_服务器完成",
            endServiceAnal = "换天空_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "换天空_成功率_超时退出",
            jobTimePrefixAnal = "换天空",
            jobFailAnal = "换天空_成功率_失败",
        )
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "/v3/replaceSky",
            options,
            ReplaceSkyMultipartImpl(bitmap, pointId, consumeType, options),
        )

    /**
     * region, forced and mosaicType are required and reach SmartMosaicMultipartImpl unparsed;
     * region stays a String here whatever it holds. The request goes to "v3/trackupload", and the
     * default wait value is 180000 (1000 * 60 * 3).
     */
    suspend fun smartMosaic(
        filePath: String,
        region: String,
        forced: Boolean,
        mosaicType: String,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "F_智能马赛克_成功率_开始上传",// 开始上传
            "F_智能马赛克_成功率_上传成功",// 上传成功
            "F_智能马赛克_成功率_上传失败",

            "F_智能马赛克_存储桶_开始上传",
            "F_智能马赛克_存储桶_上传成功",
            "F_智能马赛克_存储桶_上传失败",
            "F_智能马赛克_成功率_服务器完成",// 服务器完成
            "F_智能马赛克_成功率_成功",// 成功标题
            null,// 成功详情
            "F_智能马赛克_成功率_超时退出",
            "F_智能马赛克",// 失败标题
            "F_智能马赛克_成功率_失败", // 失败成功率失败
            1000 * 60 * 3
        )
    ): AiServiceResultBean = EngineRepository.instance.startEnergyService(
        "v3/trackupload",
        options,
        SmartMosaicMultipartImpl(
            filePath, region, forced, mosaicType, pointId, consumeType, options
        ),
    )

    /**
     * Its named default options, like those of videoTranslate, fill the bucket tags; the other
     * named option sets leave them null. The bitmap is sent uncapped to "v3/detect", and the wait
     * value is 60000.
     */
    suspend fun subjectDetect(
        bitmap: Bitmap,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "主体识别_成功率_开始上传", //"开始图片上传",
            "主体识别_成功率_上传成功",// "图片上传成功",
            "主体识别_成功率_上传失败",// "图片上传失败",
            bucketUploadStart = "主体识别_存储桶_开始上传",
            bucketUploadSuccess = "主体识别_存储桶_上传成功",
            bucketUploadFail = "主体识别_存储桶_上传失败",
            successGetResultAnal = "主体识别_成功率_服务器完成",
            endServiceAnal = "主体识别_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "主体识别_成功率_超时退出",
            jobTimePrefixAnal = "主体识别",
            jobFailAnal = "主体识别_成功率_失败",
            timeout = 1000 * 60,
        )
    ): AiServiceResultBean =
        EngineRepository.instance.startEnergyService(
            "v3/detect",
            options,
            SubjectDetectMultipartImpl(
                bitmap,
                pointId,
                consumeType,
                options
            )
        )

    /**
     * Takes two paths, not bitmaps, and an Int checkType that defaults to 0. The request goes to
     * "v3/changeFacePic", and the wait value is 90000.
     */
    suspend fun swapFace(
        facePath: String,
        materialPath: String,
        checkType: Int = 0,
        consumeType: String = "",
        pointId: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "AI换脸_成功率_图片上传", //"开始图片上传",
            "AI换脸_成功率_图片上传成功",// "图片上传成功",
            "AI换脸_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "AI换脸_成功率_服务器完成",
            endServiceAnal = "AI换脸_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "AI换脸_成功率_超时退出",
            jobTimePrefixAnal = "AI换脸", jobFailAnal = "AI换脸_成功率_失败",
            timeout = 1000 * 90,

            )
    ): AiServiceResultBean =
        EngineRepository.instance
            .startEnergyService(
                "v3/changeFacePic", options,
                SwapFaceMultipartImpl(
                    facePath,
                    materialPath,
                    checkType,
                    consumeType,
                    pointId,
                    options
                ),
            )

    /**
     * materialFaceIds and userFacePaths are two lists, and faceCount is a separate Int. This
     * method does not compare faceCount with either list's size, so SwapVideoFaceMultipart
     * receives all three as given. The wait value of 190000 (1000 * 190) is the largest among the
     * named option sets.
     */
    suspend fun swapVideoFace(
        materialId: String,
        materialFaceIds: List<String>,
        userFacePaths: List<String>,
        materialType: String,
        requestType: String,
        faceCount: Int,

        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "自家视频换脸_成功率_图片上传", //"开始图片上传",
            "自家视频换脸_成功率_图片上传成功",// "图片上传成功",
            "自家视频换脸_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "自家视频换脸_成功率_服务器完成",
            endServiceAnal = "自家视频换脸_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "自家视频换脸_成功率_超时退出",
            jobTimePrefixAnal = "自家视频换脸",
            jobFailAnal = "自家视频换脸_成功率_失败",
            timeout = 1000 * 190,

            )
    ): AiServiceResultBean =
        EngineRepository.instance
            .startEnergyService(
                "v3/videofaceswap",
                options,
                SwapVideoFaceMultipart(
                    materialId,
                    materialFaceIds,
                    userFacePaths,
                    materialType,
                    requestType,
                    faceCount,
                    pointId,
                    consumeType,
                    options
                ),
            )

    /**
     * checkType is a String here but an Int in swapFace. pointId is required. The request goes to
     * "v3/changeFaceVideo", and the wait value is 90000.
     */
    suspend fun tencentSwapVideoFace(
        facePath: String,
        picId: String,
        materialId: String,
        materialType: String,
        pointId: String,
        consumeType: String = "",
        checkType: String = "",

        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "腾讯视频换脸_成功率_图片上传", //"开始图片上传",
            "腾讯视频换脸_成功率_图片上传成功",// "图片上传成功",
            "腾讯视频换脸_成功率_图片上传失败",// "图片上传失败",
            bucketUploadStart = null,
            bucketUploadSuccess = null,
            bucketUploadFail = null,
            successGetResultAnal = "腾讯视频换脸_成功率_服务器完成",
            endServiceAnal = "腾讯视频换脸_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "腾讯视频换脸_成功率_超时退出",
            jobTimePrefixAnal = "腾讯视频换脸",
            jobFailAnal = "腾讯视频换脸_成功率_失败",
            timeout = 1000 * 90,

            )
    ): AiServiceResultBean =
        EngineRepository.instance
            .startEnergyService(
                "v3/changeFaceVideo",
                options,
                TencentSwapVideoFaceMultipart(
                    facePath,
                    picId,
                    materialId,
                    materialType,
                    pointId,
                    consumeType,
                    checkType,
                    options
                ),
            )

    /**
     * style is the only content input. The default wait value is 150000 (1000 * 60 * 2 + 30 *
     * 1000), and the request goes to "v3/texttoimage".
     */
    suspend fun textToImage(
        style: String,

        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "文生图_成功率_开始上传",// 开始上传
            "文生图_成功率_上传成功",// 上传成功
            "文生图_成功率_上传失败",

            "文生图_存储桶_开始上传",
            "文生图_存储桶_上传成功",
            "文生图_存储桶_上传失败",
            "文生图_成功率_服务器完成",// 服务器完成
            "文生图_成功率_成功",// 成功标题
            null,// 成功详情
            "文生图_成功率_超时退出",
            "文生图",// 失败标题
            "文生图_成功率_失败", // 失败成功率失败
            1000 * 60 * 2 + 30 * 1000
        ),
    ): AiServiceResultBean = EngineRepository.instance.startEnergyService(
        "v3/texttoimage", options,
        TextToImageMultipartImpl(style, pointId, consumeType, options),
    )

    /**
     * Adds imgPath to style and posts to "v3/refertoimage". Its default tags are the same as
     * textToImage's, so the two report under one set of names unless options are passed.
     */
    suspend fun textToImage2(//参考图生图
        style: String, imgPath: String,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "文生图_成功率_开始上传",// 开始上传
            "文生图_成功率_上传成功",// 上传成功
            "文生图_成功率_上传失败",

            "文生图_存储桶_开始上传",
            "文生图_存储桶_上传成功",
            "文生图_存储桶_上传失败",
            "文生图_成功率_服务器完成",// 服务器完成
            "文生图_成功率_成功",// 成功标题
            null,// 成功详情
            "文生图_成功率_超时退出",
            "文生图",// 失败标题
            "文生图_成功率_失败", // 失败成功率失败
            1000 * 60 * 2 + 30 * 1000
        ),
    ): AiServiceResultBean = EngineRepository.instance.startEnergyService(
        "v3/refertoimage", options,
        TextToImage2MultipartImpl(style, imgPath, pointId, consumeType, options),
    )

    /**
     * text goes to TextToLyricsMultipartImpl for "v3/texttolyrics", with 60000 as the default wait
     * value.
     */
    suspend fun textToLyrics(
        text: String,

        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "生歌词_成功率_开始上传",// 开始上传
            "生歌词_成功率_上传成功",// 上传成功
            "生歌词_成功率_上传失败",

            "生歌词_存储桶_开始上传",
            "生歌词_存储桶_上传成功",
            "生歌词_存储桶_上传失败",

            "生歌词_成功率_服务器完成",// 服务器完成
            "生歌词_成功率_成功",// 成功标题
            null,// 成功详情
            "生歌词_成功率_超时退出",
            "生歌词",// 失败标题
            "生歌词_成功率_失败", // 失败成功率失败
            1000 * 60
        )
    ): AiServiceResultBean = EngineRepository.instance.startEnergyService(
        "v3/texttolyrics", options,
        TextToLyricsMultipartImpl(
            text, pointId, consumeType, options
        ),
    )

    // i is the number of attempts left; OTHER_ERROR responses are retried with one attempt less
    suspend fun textToMusic(
        requestType: String, songStyle: String, songDescription: String,
        consumeType: String = "", pointId: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "文生音乐_成功率_上传",// 开始上传
            "文生音乐_成功率_上传成功",// 上传成功
            successGetResultAnal = "文生音乐_成功率_服务器完成",// 服务器完成
            endServiceAnal = "文生音乐_成功率_成功",// 成功标题
            endFailServiceAnal = null,// 成功详情
            timeoutAnal = "文生音乐_成功率_超时退出",
            jobTimePrefixAnal = "文生音乐",// 失败标题
            jobFailAnal = "文生音乐_成功率_失败", // 失败成功率失败
            timeout = 1000 * 60 * 10
        ),
        i: Int = 1,
    ): AiServiceResultBean {
        // This check runs before any request, so i of 0 or below returns a built error without
        // calling the server. With the default i = 1, a first OTHER_ERROR recurses with i = 0 and
        // stops here, so the caller gets "Retry limit exceeded" rather than the server's own
        // message. Passing i = 2 allows one real retry.
        if (i < 1) {
            return AiServiceResultBean(
                errorCode = ErrorCode.OTHER_ERROR,
                errorMessage = "Retry limit exceeded",
                data = ""
            )
        }
        // options is passed unchanged to each attempt, so retries report under the same tags as
        // the first call.
        val bean = EngineRepository.instance.startEnergyService(
            "v3/texttomusic", options,
            TextToMusicMultipartImpl(
                requestType, songStyle, songDescription, consumeType, pointId, options
            ),
        )
        // path stays empty unless a download returns a location; the check after the branches uses
        // it to choose between a local-file result and the server's bean.
        var path = ""
        // A SUCCESS with empty data fails this test and is not OTHER_ERROR, so it reaches the
        // final else and comes back unchanged.
        if (bean.errorCode == ErrorCode.SUCCESS && bean.data.isNotEmpty()) {
            // JSONObject throws when data is not a JSON object; the catch below then returns the
            // server bean as it came.
            try {
                val jsonObject = JSONObject(bean.data)
                if (jsonObject.has("musicUrl")) {
                    val url = jsonObject.optString("musicUrl", "")
                    if (url.isNotEmpty()) {
                        // The file name is System.currentTimeMillis() with ".mp3" appended.
                        // downloadFile is called with packageName "txt2music", and a null return
                        // becomes an empty path.
                        val name = "${System.currentTimeMillis()}.mp3"
                        path = ServiceApis.downloadFile(url, name, packageName = "txt2music") ?: ""
                    }
                }
                // The alternate URL is tried only when path is still empty, which covers a missing
                // key, an empty main URL, or a main download that returned null.
                if (path.isEmpty() && jsonObject.has("musicUrlAlt")) {
                    val urlAlt = jsonObject.optString("musicUrlAlt", "")
                    if (urlAlt.isNotEmpty()) {
                        val name = "${System.currentTimeMillis()}.mp3"
                        path = ServiceApis.downloadFile(urlAlt, name, packageName = "txt2music") ?: ""
                    }
                }
            } catch (error: Exception) {
                // Any exception during parsing or downloading returns the original bean, whose
                // data is still the server JSON, not a file path.
                return bean
            }
        } else if (bean.errorCode == ErrorCode.OTHER_ERROR) {
            // OTHER_ERROR is the only code that is retried. The recursion repeats the same inputs
            // and options with one attempt fewer, and every other error code takes the else below
            // and returns at once.
            return textToMusic(
                requestType,
                songStyle,
                songDescription,
                consumeType,
                pointId,
                options,
                i - 1
            )

        } else {
            return bean
        }
        // Reached only from the SUCCESS branch, after both download attempts.
        try {
            if (path.isNotEmpty()) {
                // This analysis tag is recorded only when a local file path exists.
                analysis("文生音_成功率_下载完成")
                // The new bean puts the local path in data and the server JSON in info, so data
                // holds a path only on this branch.
                return AiServiceResultBean(
                    errorCode = ErrorCode.SUCCESS,
                    errorMessage = bean.errorMessage,
                    data = path, info = bean.data
                )
            }
        } catch (error: Exception) {
            return bean
        }
        // When neither download produced a path, the server bean comes back as SUCCESS with its
        // JSON still in data.
        return bean
    }

    /**
     * Shares "v3/texttovideo" with imageToVideo. style is the only content input, and the default
     * wait value is 300000.
     */
    suspend fun textToVideo(
        style: String,

        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "文生视频_成功率_开始上传",// 开始上传
            "文生视频_成功率_上传成功",// 上传成功
            "文生视频_成功率_上传失败",

            "文生视频_存储桶_开始上传",
            "文生视频_存储桶_上传成功",
            "文生视频_存储桶_上传失败",
            "文生视频_成功率_服务器完成",// 服务器完成
            "文生视频_成功率_成功",// 成功标题
            null,// 成功详情
            "文生视频_成功率_超时退出",
            "文生视频",// 失败标题
            "文生视频_成功率_失败", // 失败成功率失败
            1000 * 60 * 5
        ),
    ): AiServiceResultBean = EngineRepository.instance.startEnergyService(
        "v3/texttovideo", options,
        TextToVideoMultipartImpl(style, pointId, consumeType, options),
    )

    /**
     * Uses the same TextToVideoMultipartImpl as textToVideo but posts to "v3/texttovideonew".
     */
    suspend fun textToVideo2(
        style: String,

        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "文生视频_成功率_开始上传",// 开始上传
            "文生视频_成功率_上传成功",// 上传成功
            "文生视频_成功率_上传失败",

            "文生视频_存储桶_开始上传",
            "文生视频_存储桶_上传成功",
            "文生视频_存储桶_上传失败",
            "文生视频_成功率_服务器完成",// 服务器完成
            "文生视频_成功率_成功",// 成功标题
            null,// 成功详情
            "文生视频_成功率_超时退出",
            "文生视频",// 失败标题
            "文生视频_成功率_失败", // 失败成功率失败
            1000 * 60 * 5
        ),
    ): AiServiceResultBean = EngineRepository.instance.startEnergyService(
        "v3/texttovideonew", options,
        TextToVideoMultipartImpl(style, pointId, consumeType, options),
    )

    /**
     * Also posts to "v3/texttovideonew", but through TextToVideo3MultipartImpl. All three
     * text-to-video methods share the same default tags.
     */
    suspend fun textToVideo3(
        style: String,

        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "文生视频_成功率_开始上传",// 开始上传
            "文生视频_成功率_上传成功",// 上传成功
            "文生视频_成功率_上传失败",

            "文生视频_存储桶_开始上传",
            "文生视频_存储桶_上传成功",
            "文生视频_存储桶_上传失败",
            "文生视频_成功率_服务器完成",// 服务器完成
            "文生视频_成功率_成功",// 成功标题
            null,// 成功详情
            "文生视频_成功率_超时退出",
            "文生视频",// 失败标题
            "文生视频_成功率_失败", // 失败成功率失败
            1000 * 60 * 5
        ),
    ): AiServiceResultBean = EngineRepository.instance.startEnergyService(
        "v3/texttovideonew", options,
        TextToVideo3MultipartImpl(style, pointId, consumeType, options),
    )

    /**
     * content, source and target are required and reach TranslateMultipartImpl unchanged, with no
     * format check on source or target. The request goes to "v5/translation", with 60000 as the
     * default wait value.
     */
    suspend fun translate(
        content: String,
        source: String,
        target: String,

        consumeType: String = "",
        pointId: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "翻译_成功率_开始上传",// 开始上传
            "翻译_成功率_上传成功",// 上传成功
            "翻译_成功率_上传失败",

            "翻译_存储桶_开始上传",
            "翻译_存储桶_上传成功",
            "翻译_存储桶_上传失败",
            "翻译_成功率_服务器完成",// 服务器完成
            "翻译_成功率_成功",// 成功标题
            null,// 成功详情
            "翻译_成功率_超时退出",
            "翻译",// 失败标题
            "翻译_成功率_失败", // 失败成功率失败
            1000 * 60
        ),
    ): AiServiceResultBean = EngineRepository.instance.startEnergyService(
        "v5/translation",
        options,
        TranslateMultipartImpl(content, source, target, consumeType, pointId, options),
    )

    /**
     * videoFilePathOrUrl is one String that may hold either form, and this method does not look at
     * which. The request goes to "v3/faceDetect", with 120000 as the default wait value.
     */
    suspend fun videoFaceDetect(
        videoFilePathOrUrl: String,

        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "视频人脸检测_成功率_开始上传",// 开始上传
            "视频人脸检测_成功率_上传成功",// 上传成功
            "视频人脸检测_成功率_上传失败",

            "视频人脸检测_存储桶_开始上传",
            "视频人脸检测_存储桶_上传成功",
            "视频人脸检测_存储桶_上传失败",
            "视频人脸检测_成功率_服务器完成",// 服务器完成
            "视频人脸检测_成功率_成功",// 成功标题
            null,// 成功详情
            "视频人脸检测_成功率_超时退出",
            "视频人脸检测",// 失败标题
            "视频人脸检测_成功率_失败", // 失败成功率失败
            1000 * 60 * 2
        ),
    ): AiServiceResultBean = EngineRepository.instance.startEnergyService(
        "v3/faceDetect",
        options,
        VideoFaceDetectMultipartImpl(videoFilePathOrUrl, pointId, consumeType, options),
    )

    /**
     * The video path and the source and target strings go to VideoTranslateMultipartImpl for
     * "v3/videotranslate". The named timeout is 60000, and the bucket tags are filled.
     */
    suspend fun videoTranslate(
        videoPath: String,
        source: String,
        target: String,

        consumeType: String = "",
        pointId: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "视频翻译_成功率_开始上传", //"开始图片上传",
            "视频翻译_成功率_上传成功",// "图片上传成功",
            "视频翻译_成功率_上传失败",// "图片上传失败",
            bucketUploadStart = "视频翻译_存储桶_开始上传",
            bucketUploadSuccess = "视频翻译_存储桶_上传成功",
            bucketUploadFail = "视频翻译_存储桶_上传失败",
            successGetResultAnal = "视频翻译_成功率_服务器完成",
            endServiceAnal = "视频翻译_成功率_成功",
            endFailServiceAnal = null,
            timeoutAnal = "视频翻译_成功率_超时退出",
            jobTimePrefixAnal = "视频翻译",
            jobFailAnal = "视频翻译_成功率_失败",
            timeout = 1000 * 60,
        )
    ): AiServiceResultBean = EngineRepository.instance.startEnergyService(
        "v3/videotranslate",
        options,
        VideoTranslateMultipartImpl(videoPath, source, target, consumeType, pointId, options),
    )

    /**
     * gender and racial default to "man" and "nonblack" and reach WholeLifeMultipartImpl
     * unchanged. The bitmap is not capped, and the default wait value is 90000 (1000 * 60 * 1 + 30
     * * 1000).
     */
    suspend fun wholeLife(
        bitmap: Bitmap,
        gender: String = "man",
        racial: String = "nonblack",

        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            "你的一生_成功率_开始上传",// 开始上传
            "你的一生_成功率_上传成功",// 上传成功
            "你的一生_成功率_上传失败",

            "你的一生_存储桶_开始上传",
            "你的一生_存储桶_上传成功",
            "你的一生_存储桶_上传失败",

            "你的一生_成功率_服务器完成",// 服务器完成
            "你的一生_成功率_成功",// 成功标题
            null,// 成功详情
            "你的一生_成功率_超时退出",
            "你的一生",// 失败标题
            "你的一生_成功率_失败", // 失败成功率失败
            1000 * 60 * 1 + 30 * 1000,
        ),
    ): AiServiceResultBean = EngineRepository.instance.startEnergyService(
        "v3/wholelife",
        options,
        WholeLifeMultipartImpl(
            bitmap,
            gender,
            racial,
            pointId,
            consumeType,
            options,
        ),
    )



    /**
     * The Uri overload uses the same default options as the Bitmap overload, but its result is
     * non-null. The Bitmap version returns AiServiceResultBean?. The top-level Uri energyEnhance
     * runs on Dispatchers.IO, not on the caller's dispatcher; configJson goes as its handler type.
     */
    suspend fun energyEnhance( uri:Uri,pointId: String,
                                 consumeType: String = "", configJson: String = "",
                                 options: AiServiceOptions = AiServiceOptions(isVip = AIServiceLib.isVip,
                                     "艾麒超分图片上传",
                                     successGetResultAnal = "艾麒超分服务器完成",
                                     endServiceAnal = "艾麒超分成功",
                                 )): AiServiceResultBean{
        // Unlike the Bitmap overload, the value of withContext is returned directly with no local
        // val. The package-qualified name selects the top-level Uri function, with its arguments
        // reordered as in the Bitmap case.
        return withContext(Dispatchers.IO){
            com.sysalor.aiservice.service.energyEnhance(uri, options, configJson, pointId, consumeType)
        }
    }



    /**
     * This overload is not suspend and takes no options. It returns Observable<Bitmap> from
     * RemoveObjectRepository, with vip read from AIServiceLib.isVip at the moment of the call. The
     * suspend inpaintImage instead posts to "/v3/inpaintUpload" and returns an
     * AiServiceResultBean.
     */
    fun inpaintImage(sourceBitmap: Bitmap,
                     maskBitmap: Bitmap,
                     pointId: String = "",
                     consumeType: String = "",
    ): Observable<Bitmap> =
        RemoveObjectRepository.INSTANCE.serviceRemoveObject(
            AIServiceLib.isVip,
            sourceBitmap,
            maskBitmap,
            pointId,
            consumeType
        )
    /**
     * This overload takes no image. With two String arguments, energyEnhance(pointId, consumeType)
     * resolves here. Unlike the Bitmap and Uri overloads, consumeType has no default. The work
     * runs on Dispatchers.IO through the top-level path energyEnhance, with extra as the path.
     */
    suspend fun energyEnhance(pointId: String,
                             consumeType: String, configJson: String = "",
          extra: String = "",
               options: AiServiceOptions = AiServiceOptions(isVip = AIServiceLib.isVip,
                                     "艾麒超分图片上传",
                                     successGetResultAnal = "艾麒超分服务器完成",
                                     endServiceAnal = "艾麒超分成功",
                                 )): AiServiceResultBean{
        // extra takes the first position, where the Bitmap and Uri calls pass the image. options,
        // configJson, pointId and consumeType follow in the same order as in those calls.
        return withContext(Dispatchers.IO){
            com.sysalor.aiservice.service.energyEnhance(extra, options, configJson, pointId, consumeType)
        }
    }
}
