package callbacks

import com.sysalor.editor.replacesky.activity.ReplaceSkyActivity
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean
import io.reactivex.functions.Consumer

/**
 * Main-thread consumer of a sky config that ReplaceSkyMaterialHandler(activity, 0) has already
 * applied to the sky view: unlocks the view locked by the item click, records the chosen
 * material for the export and shows the effect seek bar.
 */
class ReplaceSkyCallbackSingle(
    private val kind: Int,
    private val item: ReplaceSkyBean,
    private val activity: ReplaceSkyActivity
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        activity.skyView?.isLock = false
        activity.lastMaterialKey = item.themeId
        activity.maskTool = 1
        activity.showSeekBar()
        activity.skyView?.refresh()
    }
}
