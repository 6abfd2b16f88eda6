/*
 * Builds the inpainted bitmap from the fragment's source image and mask. When network use is
 * requested and the network is available, it tries the remote service first, on a margin-padded
 * crop around the mask. If that path is skipped or fails, it falls back to local object removal.
 * The result is null only when either input bitmap is missing or the local call returns null.
 */
package com.sysalor.editor.fragment.remove

import android.graphics.Bitmap
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.common.BaseContext
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.NetWorkUtil
import com.sysalor.common.util.RectUtil

internal suspend fun MelnoTroFragment.inpaintBitmap(isUsedNetworkImage: Boolean): Bitmap? {
    var bitmapNew: Bitmap? = null
    // Work happens only if getInputBitmaps returns a pair whose source and mask are both non-null;
    // otherwise bitmapNew stays null.
    getInputBitmaps()?.also { nullableBitmap ->
        nullableBitmap.first?.also { safeSrcBitmap ->
            nullableBitmap.second?.also { safeMaskBitmap ->
                var tempBitmap: Bitmap? = null
                // The remote path runs only when the caller asks for it and the network check
                // passes; otherwise tempBitmap stays null and the local path is used.
                if (isUsedNetworkImage && NetWorkUtil.isNetWorkAvailable()) {
                    val rectRoi = BitmapUtil.getRoi(safeMaskBitmap)
                    val offset = 5
                    // The padded crop rectangle comes from the mask ROI, an offset of 5, and the
                    // last valid x and y pixel indices of the source.
                    val rect = RectUtil.scale(rectRoi, offset.toFloat(), safeSrcBitmap.width - 1, safeSrcBitmap.height - 1)
                    val croppedSrcBitmap = BitmapUtil.cropBitmap(safeSrcBitmap, rect)
                    val croppedMaskBitmap = BitmapUtil.cropBitmap(safeMaskBitmap, rect)
                    val uploadBitmap = croppedSrcBitmap

                    val remote = AIServiceLib.energyService.inpaintImage(
                            uploadBitmap,
                            croppedMaskBitmap,
                            "",
                            "",
                            AiServiceOptions(BaseContext.isVip(), "消除_成功率_图片上传", "消除_成功率_图片上传成功",
                                    null, null, null, null, "消除_成功率_服务器完成",
                                    "消除_成功率_成功", null, "消除_成功率_超时退出",
                                    "消除", "消除_成功率_失败", 30000))
                    if (remote.errorCode == ErrorCode.SUCCESS) {
                        val remoteBitmap = BitmapUtil.decodePath(context, remote.contentPath)
                        // 将服务返回的图片缩放到裁剪区域大小，再还原到原图的 ROI 区域
                        var scaleBitmap = BitmapUtil.fixServiceBitmap(safeSrcBitmap, BitmapUtil.scaleBitmap(remoteBitmap, rect.width(), rect.height()), rect)
                        // The merged image is cut back to the unpadded ROI, so the second merge
                        // writes back only the ROI itself and not the margin added for the upload.
                        scaleBitmap = BitmapUtil.cropBitmap(scaleBitmap, rectRoi)
                        tempBitmap = BitmapUtil.fixServiceBitmap(safeSrcBitmap, scaleBitmap, rectRoi)
                    }
                }
                // Any non-success error code also leaves tempBitmap null, so a failed remote call
                // falls through to local removal.
                if (tempBitmap != null) {
                    bitmapNew = tempBitmap
                } else {
                    bitmapNew = AIServiceLib.localAiService.localRemoveObject(safeSrcBitmap, safeMaskBitmap)
                }
            }
        }
    }
    return bitmapNew
}
