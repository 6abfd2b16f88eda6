package app.dispatch

import android.graphics.Bitmap
import com.sysalor.common.BaseContext
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.repository.replacebg.ReplaceBgMaterialRepository
import com.sysalor.editor.util.MaterialFileManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

/**
 * Observable source of the replace-background screen; kind 14 (the only one) reads a downloaded
 * sticker material. Its zip was unpacked beside itself in the repository's download folder, into a
 * folder named as the zip without ".zip"; the background (bg.*) and foreground (fg0.*) layers found
 * there are decoded and emitted as one pair.
 */
class CallbackDispatcher(
    val kind: Int,
    val materialDataItemBean: MaterialDataItemBean,
    val repository: ReplaceBgMaterialRepository
) : ObservableOnSubscribe<Pair<Bitmap, Bitmap>> {

    override fun subscribe(emitter: ObservableEmitter<Pair<Bitmap, Bitmap>>) {
        val webPath = materialDataItemBean.materialPackageBean?.materialBeans?.get(0)?.pic ?: ""
        val folder = File(
            ReplaceBgMaterialRepository.getOtherDownloadFolder(),
            ReplaceBgMaterialRepository.getLastPathSegment(webPath).removeSuffix(".zip")
        )
        val bgFile = MaterialFileManager.search3DImageFiles(folder, ReplaceBgMaterialRepository.BG_NAMES)
        val fgFile = MaterialFileManager.search3DImageFiles(folder, ReplaceBgMaterialRepository.FG_NAMES)
        val bg = bgFile?.let { BitmapUtil.decodeFile(BaseContext.context, it.absolutePath) }
        val fg = fgFile?.let { BitmapUtil.decodeFile(BaseContext.context, it.absolutePath) }
        if (bg != null && fg != null) {
            emitter.onNext(Pair(bg, fg))
            emitter.onComplete()
        } else {
            emitter.onError(Throwable("sticker layers not found in ${folder.absolutePath}"))
        }
    }
}
