/*
 * Exposes the app's AI features (colouring, ageing, text or image to image, video, music, chat,
 * face swap and others) as suspend calls, each of which builds a feature-specific multipart body
 * and hands it to the shared EngineSubStepRepository through startUploadService. Every feature
 * method follows the same path: optionally bound-check or shrink the input bitmap, pick a relative
 * endpoint path, build the matching multipart implementation from the arguments plus the options,
 * and return the repository's nullable result bean unchanged. The AiServiceOptions object is
 * passed twice, to the repository and into the multipart body, so both sides see the same VIP
 * flag, analytics labels and timeout. Two pass-through methods at the end expose the repository's
 * obtain and download steps, and a debug-only log helper writes through the shared RetouchRegistry
 * logger.
 */
package com.sysalor.aiservice.service

import android.graphics.Bitmap
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.bean.RequestData
import com.sysalor.aiservice.repository.multipart.energy.ChangeAgeMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ChatMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ColorMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.CreaseRepairMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.DynamicFaceMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.EnhanceMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.EnhanceSupperMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.Image2ImageMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ImageToVideo3MultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ImageToVideo4MultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.ImageToVideo5MultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.MusicCoverMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.RemoveVideoMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.SwapVideoFaceMultipart
import com.sysalor.aiservice.repository.multipart.energy.TencentSwapVideoFaceMultipart
import com.sysalor.aiservice.repository.multipart.energy.TextToImage2MultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.TextToImageMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.TextToMusicMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.TextToVideo3MultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.TextToVideoExtendMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.VideoFaceDetectMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.VideoTranslateMultipartImpl
import com.sysalor.aiservice.repository.multipart.energy.WholeLifeMultipartImpl
import com.sysalor.aiservice.repository.volcano.EngineSubStepRepository
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import com.google.gson.Gson
import app.debug.RetouchRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stateless singleton, so every method can be called from any coroutine without creating an
 * instance; default AiServiceOptions arguments are Kotlin default expressions, evaluated anew on
 * each call, so AIServiceLib.isVip is read at call time rather than once.
 */
object EngineSubStepService {

    /**
     * 上色
     */
    suspend fun colorImage(
        bitmap: Bitmap, pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "上色_成功率_图片上传",
            uploadSuccessAnal = "上色_成功率_图片上传成功",
            uploadFailedAnal = "上色_成功率_图片上传失败",
            successGetResultAnal = "上色_成功率_服务器完成",
            endServiceAnal = "上色_成功率_成功",
            timeoutAnal = "上色_成功率_超时退出",
            jobTimePrefixAnal = "上色",
            jobFailAnal = "上色_成功率_失败"
        )
    ): AiServiceResultBean? {
        // Shadows the parameter so the rest of the method only sees the possibly shrunk bitmap;
        // the check is an OR, so a 3000x1500 image is scaled while a 2000x2000 image passes
        // through untouched.
        val bitmap = if (bitmap.width > 2000 || bitmap.height > 2000) {
            // Both limits are 2000, so whatever scaleBitmap produces for these bounds is what gets
            // uploaded instead of the caller's bitmap.
            AiServiceBitmapUtil.scaleBitmap(bitmap, 2000, 2000)
        } else {
            // Within both limits the caller's own Bitmap object is reused, not copied.
            bitmap
        }
        // Only the multipart body differs between features; the colour feature posts to
        // v1/addColor, one of the few v1 paths in this object.
        return EngineSubStepRepository.instance.startUploadService(
            targetPath = "v1/addColor",
            options = options,
            multipartBody = ColorMultipartImpl(bitmap, pointId, consumeType, options)
        )
    }

    /**
     * 文生图2
     */
    suspend fun textToImage2(
        style: String,
        imgPath: String,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "文生图_成功率_开始上传",
            uploadSuccessAnal = "文生图_成功率_上传成功",
            uploadFailedAnal = "文生图_成功率_上传失败",
            bucketUploadStart = "文生图_存储桶_开始上传",
            bucketUploadSuccess = "文生图_存储桶_上传成功",
            bucketUploadFail = "文生图_存储桶_上传失败",
            successGetResultAnal = "文生图_成功率_服务器完成",
            endServiceAnal = "文生图_成功率_成功",
            timeoutAnal = "文生图_成功率_超时退出",
            jobTimePrefixAnal = "文生图",
            jobFailAnal = "文生图_成功率_失败",
            timeout = 150000
        )
    ): AiServiceResultBean? {
        // Same default analytics labels and timeout (150000) as textToImage, so both variants
        // report under one label set; only the path v3/refertoimage and the extra imgPath in the
        // body tell them apart.
        return EngineSubStepRepository.instance.startUploadService(
            targetPath = "v3/refertoimage",
            options = options,
            multipartBody = TextToImage2MultipartImpl(
                style,
                imgPath,
                pointId,
                consumeType,
                options
            )
        )
    }

    /**
     * 文生图
     */
    suspend fun textToImage(
        style: String,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "文生图_成功率_开始上传",
            uploadSuccessAnal = "文生图_成功率_上传成功",
            uploadFailedAnal = "文生图_成功率_上传失败",
            bucketUploadStart = "文生图_存储桶_开始上传",
            bucketUploadSuccess = "文生图_存储桶_上传成功",
            bucketUploadFail = "文生图_存储桶_上传失败",
            successGetResultAnal = "文生图_成功率_服务器完成",
            endServiceAnal = "文生图_成功率_成功",
            timeoutAnal = "文生图_成功率_超时退出",
            jobTimePrefixAnal = "文生图",
            jobFailAnal = "文生图_成功率_失败",
            timeout = 150000
        )
    ): AiServiceResultBean? {
        // Uses v3/texttoimage; unlike textToImage2 no image path is passed, only the style text,
        // point id and consume type.
        return EngineSubStepRepository.instance.startUploadService(
            targetPath = "v3/texttoimage",
            options = options,
            multipartBody = TextToImageMultipartImpl(style, pointId, consumeType, options)
        )
    }

    /**
     * 图片变年龄
     */
    suspend fun changeAge(
        bitmap: Bitmap,
        age: Int,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "变年龄_成功率_图片上传",
            uploadSuccessAnal = "变年龄_成功率_图片上传成功",
            uploadFailedAnal = "变年龄_成功率_图片上传失败",
            successGetResultAnal = "变年龄_成功率_服务器完成",
            endServiceAnal = "变年龄_成功率_成功",
            timeoutAnal = "变年龄_成功率_超时退出",
            jobTimePrefixAnal = "变年龄",
            jobFailAnal = "变年龄_成功率_失败",
        )
    ): AiServiceResultBean? {
        // Same 2000-pixel guard as colorImage: either side above 2000 sends the image through
        // scaleBitmap, so a 2400x1800 photo is scaled and a 1800x1800 one is uploaded as is.
        val bitmap = if (bitmap.width > 2000 || bitmap.height > 2000) {
            AiServiceBitmapUtil.scaleBitmap(bitmap, 2000, 2000)
        } else {
            bitmap
        }
        // Positional arguments here must keep the order path, options, body expected by
        // startUploadService; age goes to the multipart body as an Int without any range check in
        // this method.
        return EngineSubStepRepository.instance.startUploadService(
            "v3/changeAgePic",
            options,
            ChangeAgeMultipartImpl(bitmap, age, pointId, consumeType, options)
        )
    }

    /**
     * AI绘图
     */
    suspend fun image2Image(
        filePath: String, configJson: String, similar: Float,
        consumeType: String = "", pointId: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "AI绘图_成功率_图片上传",
            uploadSuccessAnal = "AI绘图_成功率_图片上传成功",
            uploadFailedAnal = "AI绘图_成功率_图片上传失败",
            successGetResultAnal = "AI绘图_成功率_服务器完成",
            endServiceAnal = "AI绘图_成功率_成功",
            timeoutAnal = "AI绘图_成功率_超时退出",
            jobTimePrefixAnal = "AI绘图",
            jobFailAnal = "AI绘图_成功率_失败",
            timeout = 90000
        )
    ): AiServiceResultBean? {
        // No bitmap handling here: the image is given as a file path and the multipart body gets
        // it, the raw configJson string and the similar value as passed; note the parameter order
        // consumeType before pointId, which the constructor call mirrors.
        return EngineSubStepRepository.instance.startUploadService(
            "v3/imagetoimage",
            options,
            Image2ImageMultipartImpl(
                filePath,
                configJson,
                similar,
                consumeType,
                pointId,
                options
            )
        )
    }

    /**
     * 图片去划痕
     */
    suspend fun creaseRepair(
        bitmap: Bitmap, maskBitmap: Bitmap?,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "去除划痕_成功率_图片上传",
            uploadSuccessAnal = "去除划痕_成功率_图片上传成功",
            uploadFailedAnal = "去除划痕_成功率_图片上传失败",
            successGetResultAnal = "去除划痕_成功率_服务器完成",
            endServiceAnal = "去除划痕_成功率_成功",
            timeoutAnal = "去除划痕_成功率_超时退出",
            jobTimePrefixAnal = "去除划痕",
            jobFailAnal = "去除划痕_成功率_失败",
        )
    ): AiServiceResultBean? {
        // The mask is nullable and is forwarded as is, and neither bitmap is size-checked or
        // scaled here, unlike colorImage and changeAge.
        return EngineSubStepRepository.instance.startUploadService(
            "/v3/aicrease",
            options,
            CreaseRepairMultipartImpl(bitmap, maskBitmap, pointId, consumeType, options)
        )
    }

    /**
     * 多模态文本优化
     */
    suspend fun multimodalChatTextOpt(
        requestData: RequestData,
        chatModel: String = "16k",
        imagePath: String = "",
        videoPath: String = "",
        pointId: String = "",
        model: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "多模态文本优化_成功率_开始上传",
            uploadSuccessAnal = "多模态文本优化_成功率_上传成功",
            uploadFailedAnal = "多模态文本优化_成功率_上传失败",
            successGetResultAnal = "多模态文本优化_成功率_服务器完成",
            endServiceAnal = "多模态文本优化_成功率_成功",
            timeoutAnal = "多模态文本优化_成功率_超时退出",
            jobTimePrefixAnal = "多模态文本优化",
            jobFailAnal = "多模态文本优化_成功率_失败",
            timeout = 120000
        )
    ): AiServiceResultBean? {
        // imagePath is sent as url, as in multimodalChat.
        return EngineSubStepRepository.instance.startUploadService(
            targetPath = "v5/chatgpt",
            options = options,
            multipartBody = ChatMultipartImpl(
                message = Gson().toJson(requestData),
                options = options,
                pointId = pointId,
                model = model,
                chatModel = chatModel,
                url = imagePath,
                videoPath = videoPath
            )
        )
    }

    /**
     * 多模态聊天
     */
    suspend fun multimodalChat(
        requestData: RequestData,
        chatModel: String = "16k",
        imagePath: String = "",
        videoPath: String = "",
        pointId: String = "",
        model: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "多模态聊天_成功率_开始上传",
            uploadSuccessAnal = "多模态聊天_成功率_上传成功",
            uploadFailedAnal = "多模态聊天_成功率_上传失败",
            successGetResultAnal = "多模态聊天_成功率_服务器完成",
            endServiceAnal = "多模态聊天_成功率_成功",
            timeoutAnal = "多模态聊天_成功率_超时退出",
            jobTimePrefixAnal = "多模态聊天",
            jobFailAnal = "多模态聊天_成功率_失败",
            timeout = 120000
        )
    ): AiServiceResultBean? {
        // Builds the same ChatMultipartImpl as multimodalChatTextOpt with the same field mapping
        // (imagePath as url, requestData serialised by a fresh Gson instance into message); only
        // the endpoint v5/mmchatgpt and the analytics labels differ.
        return EngineSubStepRepository.instance.startUploadService(
            targetPath = "v5/mmchatgpt",
            options = options,
            multipartBody = ChatMultipartImpl(
                message = Gson().toJson(requestData),
                options = options,
                pointId = pointId,
                model = model,
                chatModel = chatModel,
                url = imagePath,
                videoPath = videoPath
            )
        )
    }

    /**
     * 超分
     */
    suspend fun energyEnhance(
        bitmap: Bitmap, handlerType: String, pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "示例超分图片上传",
            successGetResultAnal = "示例超分服务器完成",
            endServiceAnal = "示例超分成功",
        )
    ): AiServiceResultBean? = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO because the whole body is wrapped in withContext; the bound is
        // inclusive, so a 4096x4096 image is sent while 4097x100 is rejected.
        if (bitmap.width > 4096 || bitmap.height > 4096) {
            // Oversized input short-circuits with an error bean built locally, so no upload,
            // analytics start event or repository call happens for it; the caller sees
            // ErrorCode.OTHER_ERROR plus the message text.
            AiServiceResultBean(ErrorCode.OTHER_ERROR, "width or height > 4096")
        } else {
            // The result of the repository call is the value of the if expression and therefore
            // the value returned from withContext.
            EngineSubStepRepository.instance.startUploadService(
                targetPath = "v3/increase",
                options = options,
                multipartBody = EnhanceMultipartImpl(bitmap, handlerType, pointId, consumeType, options)
            )
        }
    }

    /**
     * 超分（Supper 版本）
     */
    suspend fun energySupperEnhance(
        bitmap: Bitmap, handlerType: String, pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "示例超分图片上传",
            successGetResultAnal = "示例超分服务器完成",
            endServiceAnal = "示例超分成功",
        )
    ): AiServiceResultBean? = withContext(Dispatchers.IO) {
        // Same inclusive 4096 bound and IO dispatch as energyEnhance, and the same default labels,
        // so both methods are indistinguishable in analytics unless the caller supplies its own
        // options.
        if (bitmap.width > 4096 || bitmap.height > 4096) {
            AiServiceResultBean(ErrorCode.OTHER_ERROR, "width or height > 4096")
        } else {
            // Shares the v3/increase path with energyEnhance; only the multipart class
            // (EnhanceSupperMultipartImpl instead of EnhanceMultipartImpl) differs.
            EngineSubStepRepository.instance.startUploadService(
                targetPath = "v3/increase",
                options = options,
                multipartBody = EnhanceSupperMultipartImpl(bitmap, handlerType, pointId, consumeType, options)
            )
        }
    }

    /**
     * 人脸融合
     */
    suspend fun aiSwapVideoFace(
        materialId: String,
        materialFaceIds: List<String>,
        userFacePaths: List<String>,
        materialType: String,
        faceIndex: Int,
        requestType: String = "45",
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions
    ): AiServiceResultBean? {
        // Signature lists faceIndex before requestType, but the constructor takes requestType
        // first, so this call passes them in that swapped order; keep it that way when editing.
        // Options have no default here, and requestType defaults to "45".
        return EngineSubStepRepository.instance.startUploadService(
            "v3/videofaceswap", options,
            SwapVideoFaceMultipart(
                materialId,
                materialFaceIds,
                userFacePaths,
                materialType,
                requestType,
                faceIndex,
                pointId,
                consumeType,
                options
            )
        )
    }

    /**
     * 腾讯换脸
     */
    suspend fun aiTencentSwapVideoFace(
        facePath: String,
        picId: String,
        materialId: String,
        materialType: String,
        pointId: String = "46",
        consumeType: String = "",
        requestType: String = "",
        options: AiServiceOptions
    ): AiServiceResultBean? {
        // Posts to v3/changeFaceVideo; unlike the other methods pointId defaults to "46" rather
        // than an empty string, while requestType defaults to empty.
        return EngineSubStepRepository.instance.startUploadService(
            "v3/changeFaceVideo", options,
            TencentSwapVideoFaceMultipart(
                facePath, picId, materialId, materialType, pointId,
                consumeType, requestType, options
            )
        )
    }

    /**
     * 自家视频换脸
     */
    suspend fun swapVideoFace(
        materialId: String,
        materialFaceIds: List<String>,
        userFacePaths: List<String>,
        materialType: String,
        requestType: String,
        faceIndex: Int,
        pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "自家视频换脸_成功率_图片上传",
            uploadSuccessAnal = "自家视频换脸_成功率_图片上传成功",
            uploadFailedAnal = "自家视频换脸_成功率_图片上传失败",
            successGetResultAnal = "自家视频换脸_成功率_服务器完成",
            endServiceAnal = "自家视频换脸_成功率_成功",
            timeoutAnal = "自家视频换脸_成功率_超时退出",
            jobTimePrefixAnal = "自家视频换脸",
            jobFailAnal = "自家视频换脸_成功率_失败",
            timeout = 190000
        )
    ): AiServiceResultBean? {
        // Same endpoint and multipart class as aiSwapVideoFace, but here requestType has no
        // default and options fall back to the built-in label set with timeout 190000, the largest
        // default in this object apart from textToMusic.
        return EngineSubStepRepository.instance.startUploadService(
            "v3/videofaceswap", options,
            SwapVideoFaceMultipart(
                materialId,
                materialFaceIds,
                userFacePaths,
                materialType,
                requestType,
                faceIndex,
                pointId,
                consumeType,
                options
            )
        )
    }

    /**
     * 文生视频3.0
     */
    suspend fun textToVideo3(
        style: String, pointId: String = "",
        consumeType: String = "",
        options: AiServiceOptions
    ): AiServiceResultBean? {
        // Options must be supplied by the caller; text-to-video and all image-to-video variants
        // below share the path v3/texttovideonew, so the multipart class alone decides which
        // request the server receives.
        return EngineSubStepRepository.instance.startUploadService(
            "v3/texttovideonew", options,
            TextToVideo3MultipartImpl(style, pointId, consumeType, options)
        )
    }

    /**
     * 图生视频3
     */
    suspend fun imageToVideo3(
        filePath: String, width: Float, height: Float, style: String,
        videoDuration: Int = 0, pointId: String = "", consumeType: String = "",
        options: AiServiceOptions
    ): AiServiceResultBean? {
        // Width and height are Floats and videoDuration defaults to 0; all are forwarded unchecked
        // to ImageToVideo3MultipartImpl along with the single file path.
        return EngineSubStepRepository.instance.startUploadService(
            "v3/texttovideonew", options,
            ImageToVideo3MultipartImpl(
                filePath, width, height, style, videoDuration,
                pointId, consumeType, options
            )
        )
    }

    /**
     * 图生视频4 （首尾帧）
     */
    suspend fun imageToVideo4(
        filePath: String, filePath2: String, width: Float, height: Float, style: String,
        videoDuration: Int = 0, pointId: String = "", consumeType: String = "",
        options: AiServiceOptions
    ): AiServiceResultBean? {
        // Takes two file paths, forwarded in order as filePath then filePath2, so swapping them
        // here swaps the two frames in the request.
        return EngineSubStepRepository.instance.startUploadService(
            "v3/texttovideonew", options,
            ImageToVideo4MultipartImpl(
                filePath, filePath2, width, height, style, videoDuration, pointId, consumeType,
                options
            )
        )
    }

    /**
     * 图生视频5 （多图）
     */
    suspend fun imageToVideo5(
        files: List<String>, width: Float, height: Float, style: String,
        videoDuration: Int = 0, pointId: String = "", consumeType: String = "",
        options: AiServiceOptions
    ): AiServiceResultBean? {
        // The list of paths is forwarded as given; this method does not check for an empty list or
        // limit its size.
        return EngineSubStepRepository.instance.startUploadService(
            "v3/texttovideonew", options,
            ImageToVideo5MultipartImpl(
                files, width, height, style, videoDuration, pointId, consumeType,
                options
            )
        )
    }

    /**
     * 动态人像
     */
    suspend fun dynamicFace(
        bitmap: Bitmap, templateId: String,
        faceEnhance: Boolean = true, consumeType: String = "", pointId: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "动态人像_成功率_图片上传",
            uploadSuccessAnal = "动态人像_成功率_图片上传成功",
            uploadFailedAnal = "动态人像_成功率_图片上传失败",
            successGetResultAnal = "动态人像_成功率_服务器完成",
            endServiceAnal = "动态人像_成功率_成功",
            timeoutAnal = "动态人像_成功率_超时退出",
            jobTimePrefixAnal = "动态人像",
            jobFailAnal = "动态人像_成功率_失败",
        )
    ): AiServiceResultBean? {
        // Same 2000-pixel OR check as colorImage, so a 1000x2500 portrait is scaled while
        // 1999x1999 is sent unchanged.
        val bitmap = if (bitmap.width > 2000 || bitmap.height > 2000) {
            AiServiceBitmapUtil.scaleBitmap(bitmap, 2000, 2000)
        } else {
            bitmap
        }
        // Posts to v1/picFaceDriven; faceEnhance defaults to true and, like consumeType before
        // pointId, is passed in the same order the signature declares.
        return EngineSubStepRepository.instance.startUploadService(
            "v1/picFaceDriven",
            options,
            DynamicFaceMultipartImpl(bitmap, templateId, faceEnhance, consumeType, pointId, options)
        )
    }

    /**
     * 你的一生
     */
    suspend fun wholeLife(
        bitmap: Bitmap, gender: String = "man", racial: String = "nonblack",
        consumeType: String = "", pointId: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "你的一生_成功率_开始上传",
            uploadSuccessAnal = "你的一生_成功率_上传成功",
            uploadFailedAnal = "你的一生_成功率_上传失败",
            bucketUploadStart = "你的一生_存储桶_开始上传",
            bucketUploadSuccess = "你的一生_存储桶_上传成功",
            bucketUploadFail = "你的一生_存储桶_上传失败",
            successGetResultAnal = "你的一生_成功率_服务器完成",
            endServiceAnal = "你的一生_成功率_成功",
            timeoutAnal = "你的一生_成功率_超时退出",
            jobTimePrefixAnal = "你的一生",
            jobFailAnal = "你的一生_成功率_失败",
            timeout = 90000
        )
    ): AiServiceResultBean? {
        // Unlike the other bitmap features the image is neither size-checked nor scaled before
        // upload; gender and racial default to "man" and "nonblack" and are sent as plain strings.
        return EngineSubStepRepository.instance.startUploadService(
            "v3/wholelife",
            options,
            WholeLifeMultipartImpl(bitmap, gender, racial, consumeType, pointId, options)
        )
    }

    /**
     * 视频翻译
     */
    suspend fun videoTranslate(
        videoPath: String, source: String, target: String,
        consumeType: String = "", pointId: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "视频翻译_成功率_开始上传",
            uploadSuccessAnal = "视频翻译_成功率_上传成功",
            uploadFailedAnal = "视频翻译_成功率_上传失败",
            bucketUploadStart = "视频翻译_存储桶_开始上传",
            bucketUploadSuccess = "视频翻译_存储桶_上传成功",
            bucketUploadFail = "视频翻译_存储桶_上传失败",
            successGetResultAnal = "视频翻译_成功率_服务器完成",
            endServiceAnal = "视频翻译_成功率_成功",
            timeoutAnal = "视频翻译_成功率_超时退出",
            jobTimePrefixAnal = "视频翻译",
            jobFailAnal = "视频翻译_成功率_失败",
            timeout = 60 * 1000L
        )
    ): AiServiceResultBean? {
        // Default timeout is 60 * 1000L, i.e. 60000, lower than most features here; source and
        // target are forwarded without validation.
        return EngineSubStepRepository.instance.startUploadService(
            "v3/videotranslate", options,
            VideoTranslateMultipartImpl(
                videoPath,
                source,
                target,
                consumeType,
                pointId,
                options
            )
        )
    }

    /**
     * 文生音乐
     * @param requestType  请求类型
     * @param songStyle      音乐风格
     * @param songDescription     描述
     * @param pointId      埋点用
     * @param consumeType  消耗能量值
     */
    suspend fun textToMusic(
        requestType: String, songStyle: String, songDescription: String,
        pointId: String = "", consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "文生音乐_成功率_上传",
            uploadSuccessAnal = "文生音乐_成功率_上传成功",
            successGetResultAnal = "文生音乐_成功率_服务器完成",
            endServiceAnal = "文生音乐_成功率_成功",
            timeoutAnal = "文生音乐_成功率_超时退出",
            jobTimePrefixAnal = "文生音乐",
            jobFailAnal = "文生音乐_成功率_失败",
            timeout = 10 * 60 * 1000L
        )
    ): AiServiceResultBean? {
        // Wrapped in withContext(Dispatchers.IO), so the repository call runs on the IO pool and
        // the caller resumes on its own dispatcher with the result; the default timeout is 10 * 60
        // * 1000L, i.e. 600000.
        return withContext(Dispatchers.IO) {
            // The default label set here has no uploadFailedAnal or bucket labels, so whatever the
            // repository does with those fields gets the AiServiceOptions defaults for them.
            EngineSubStepRepository.instance.startUploadService(
                targetPath = "v3/texttomusic",
                options = options,
                multipartBody = TextToMusicMultipartImpl(
                    requestType,
                    songStyle,
                    songDescription,
                    pointId,
                    consumeType,
                    options
                )
            )
        }
    }

    /**
     * 翻唱
     */
    suspend fun musicCover(
        srcPath: String, refPath: String,
        pointId: String = "", consumeType: String = "",
        options: AiServiceOptions
    ): AiServiceResultBean? {
        // Options are required; the source and reference paths are forwarded in that order to
        // MusicCoverMultipartImpl, and swapping them swaps their roles in the request.
        return EngineSubStepRepository.instance.startUploadService(
            targetPath = "v3/musiccover",
            options = options,
            multipartBody = MusicCoverMultipartImpl(
                srcPath,
                refPath,
                pointId,
                consumeType,
                options
            )
        )
    }

    /**
     * 去掉冗余画面
     * @param videoPathOrUrl  视频链接/路径
     * @param pointId      埋点用
     * @param consumeType  消耗能量值
     */
    suspend fun videoRemove(
        videoPathOrUrl: String,
        config: String,
        pointId: String = "", consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "视频消除_成功率_开始上传",
            uploadSuccessAnal = "视频消除_成功率_上传成功",
            uploadFailedAnal = "视频消除_成功率_上传失败",
            bucketUploadStart = "视频消除_存储桶_开始上传",
            bucketUploadSuccess = "视频消除_存储桶_上传成功",
            bucketUploadFail = "视频消除_存储桶_上传失败",
            successGetResultAnal = "视频消除_成功率_服务器完成",
            endServiceAnal = "视频消除_成功率_成功",
            timeoutAnal = "视频消除_成功率_超时退出",
            jobTimePrefixAnal = "视频消除",
            jobFailAnal = "视频消除_成功率_失败",
            timeout = 150000
        )
    ): AiServiceResultBean? {
        // videoPathOrUrl is forwarded untouched, so this method does not decide whether it is a
        // local path or a remote link; config is passed as an opaque string.
        return EngineSubStepRepository.instance.startUploadService(
            targetPath = "v3/videoremove",
            options = options,
            multipartBody = RemoveVideoMultipartImpl(
                videoPathOrUrl,
                config,
                pointId,
                consumeType,
                options
            )
        )
    }

    /**
     * 视频人脸检测
     * @param videoFilePathOrUrl  视频链接/路径
     * @param pointId      埋点用
     * @param consumeType  消耗能量值
     */
    suspend fun videoFaceDetect(
        videoFilePathOrUrl: String,
        pointId: String = "", consumeType: String = "",
        options: AiServiceOptions = AiServiceOptions(
            isVip = AIServiceLib.isVip,
            startServiceAnal = "视频人脸检测_成功率_开始上传",
            uploadSuccessAnal = "视频人脸检测_成功率_上传成功",
            uploadFailedAnal = "视频人脸检测_成功率_上传失败",
            bucketUploadStart = "视频人脸检测_存储桶_开始上传",
            bucketUploadSuccess = "视频人脸检测_存储桶_上传成功",
            bucketUploadFail = "视频人脸检测_存储桶_上传失败",
            successGetResultAnal = "视频人脸检测_成功率_服务器完成",
            endServiceAnal = "视频人脸检测_成功率_成功",
            timeoutAnal = "视频人脸检测_成功率_超时退出",
            jobTimePrefixAnal = "视频人脸检测",
            jobFailAnal = "视频人脸检测_成功率_失败",
            timeout = 120000
        )
    ): AiServiceResultBean? {
        // Posts to v3/faceDetect with a default timeout of 120000; the body carries only the video
        // reference, point id and consume type.
        return EngineSubStepRepository.instance.startUploadService(
            targetPath = "v3/faceDetect",
            options = options,
            multipartBody = VideoFaceDetectMultipartImpl(
                videoFilePathOrUrl,
                pointId,
                consumeType,
                options
            )
        )
    }

    /**
     * 视频扩写
     */
    suspend fun textToVideoContinuation(
        style: String, videoId: String, platFormId: String, consumeType: String = "",
        pointId: String = "", options: AiServiceOptions
    ): AiServiceResultBean? {
        // Requires caller options; style, videoId and platFormId are forwarded positionally, so
        // their order must match TextToVideoExtendMultipartImpl.
        return EngineSubStepRepository.instance.startUploadService(
            targetPath = "v3/videoextend",
            options = options,
            multipartBody = TextToVideoExtendMultipartImpl(
                style,
                videoId,
                platFormId,
                consumeType,
                pointId,
                options
            )
        )
    }

    /**
     * Only non-suspend member; it does nothing when AIServiceLib.isDebug is false, so messages
     * cost only the string building at the call site in that case.
     */
    fun log(tag: String, message: String) {
        // isDebug is read on every call, so toggling it at runtime takes effect immediately.
        if (AIServiceLib.isDebug) {
            // The tag is set on the shared logger before debug is called, as two separate calls on
            // the same logger object.
            RetouchRegistry.logger.tag(tag)
            RetouchRegistry.logger.debug(message)
        }
    }

    /**
     * Thin pass-through to the repository's obtain step, letting callers reach it with their own
     * path and options without touching EngineSubStepRepository directly.
     */
    suspend fun startObtainService(
        targetPath: String, options: AiServiceOptions
    ): AiServiceResultBean? {
        // Returns the repository's nullable bean unchanged; no checks or dispatcher switch are
        // added here.
        return EngineSubStepRepository.instance.startObtainService(targetPath, options)
    }

    /**
     * Takes an existing result bean plus options and forwards both to the repository's download
     * step.
     */
    suspend fun startDownloadService(
        aiServiceResultBean: AiServiceResultBean,
        options: AiServiceOptions
    ): AiServiceResultBean? {
        // Like startObtainService this adds no error handling of its own, so any failure surfaces
        // only through the returned bean or its null value.
        return EngineSubStepRepository.instance.startDownloadService(aiServiceResultBean, options)
    }
}
