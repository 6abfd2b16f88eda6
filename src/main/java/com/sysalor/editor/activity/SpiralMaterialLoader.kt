/*
 * Loads a spiral material for QuickArtSpiralActivity in two Rx stages. apply decodes the
 * material's background and foreground images into a map keyed "bg" and "fg0". accept reads those
 * keys, records analytics, stores the bitmaps on the activity and pushes them into the spiral
 * view. The reward callback reuses the same payload field with a different expected type.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import androidx.activity.result.ActivityResultCallback
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.addMaterialAnal
import com.sysalor.common.analytics.analysisMaterial
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.resToString
import com.sysalor.editor.R
import com.sysalor.editor.bean.IMaterialBean
import com.sysalor.material.bean.decodeBitmap
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.bean.rewarded.RewardedResultBean
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlinx.coroutines.CoroutineScope

class SpiralMaterialLoader(
        private val activity: BaseActivity,
        private val payload: Any
) : Function<Long, MutableMap<String, Bitmap?>>, Consumer<MutableMap<String, Bitmap?>>, ActivityResultCallback<Any?> {

    constructor(bean: IMaterialBean, activity: QuickArtSpiralActivity) : this(activity, bean)

    /**
     * The timer tick value is ignored. Both load-sealed fields must be non-null or the !! throws,
     * and each image is decoded with 1000 by 1000 size arguments.
     */
    override fun apply(t: Long): MutableMap<String, Bitmap?> {
        activity as QuickArtSpiralActivity
        payload as IMaterialBean

        val map = HashMap<String, Bitmap?>()
        map.put("bg", decodeBitmap(activity, payload.picMaterialLoadSealed!!, 1000, 1000))
        map.put("fg0", decodeBitmap(activity, payload.fgMaterialLoadSealed!!, 1000, 1000))
        return map
    }

    override fun accept(t: MutableMap<String, Bitmap?>) {
        payload as IMaterialBean
        activity as QuickArtSpiralActivity

        addMaterialAnal(MaterialCategory.SPIRAL.getName(), payload.categoryId, payload.themeId, true)

        activity.materialId = payload.themeId.toString()
        activity.materialType = payload.categoryId.toString()
        BaseContext.getContext().enjoyEventReport(
            R.string.anal_material_display.resToString(),
            activity.materialId,
            activity.materialType
        )
        analysisMaterial(payload.themeId, 4)

        // Both fields are assigned even if decoding returned null, but the view is updated only
        // when both bitmaps exist.
        activity.cutoutBitmap = t["bg"]
        activity.thumbBitmap = t["fg0"]

        if (activity.cutoutBitmap != null && activity.thumbBitmap != null) {
            activity.spiralView?.updateMaterialBitmap(
                activity.cutoutBitmap!!,
                activity.thumbBitmap!!
            )
        }

        // selectedPos takes the item's adLock value; onLoadMore later passes selectedPos to
        // loadSpiralList.
        activity.selectedPos=payload.adLock
        activity.hideProcessing()
        activity.binding.layoutProcessing.lvProcess.cancelAnim()
    }

    /**
     * Valid only for a ReplaceBgActivity with a CoroutineScope payload; any other pair fails the cast.
     */
    override fun onActivityResult(result: Any?) { (payload as CoroutineScope).onRewardResult(activity as ReplaceBgActivity, payload, result as RewardedResultBean) }
}
