/*
 * Serves two roles for the text background tab, chosen by how the object is used. As a Consumer,
 * it sets or clears a material's downloading flag, refreshes that adapter row and registers a
 * layout listener that scrolls the tab to bgIndex. As an ObservableOnSubscribe, it passes its two
 * list arguments, position, bgIndex and the emitter to the local material data source. Because
 * material and fragment are typed Any, each role casts them to what it needs.
 */
package com.sysalor.editor.fragment.texteditor

import com.sysalor.editor.bean.material.BaseMaterial
import com.sysalor.material.data.local.MaterialLocalDataByObservable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

class TextBgDownloadCallback(
    val position: Int,
    val material: Any,
    val fragment: Any,
    val bgIndex: Int,
    val kind: Int,
) : Consumer<Any>, ObservableOnSubscribe<Any> {
    override fun accept(t: Any?) {
        // Kind 0 sets isDownloading and uses ScrollAfterLayoutListener; any other kind clears it
        // and uses ScrollAfterLayoutListener2. Both branches turn off nested scrolling first.
        when (kind) {
            0 -> {
                (material as BaseMaterial).isDownloading = true
                val fragment = fragment as TextTabBgFragment
                fragment.scrollView?.isNestedScrollingEnabled = false
                fragment.scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(
                    ScrollAfterLayoutListener(fragment, bgIndex)
                )
                fragment.stickerBgAdapter?.notifyItemChanged(position)
            }
            else -> {
                (material as BaseMaterial).isDownloading = false
                val fragment = fragment as TextTabBgFragment
                fragment.scrollView?.isNestedScrollingEnabled = false
                fragment.scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(
                    ScrollAfterLayoutListener2(fragment, bgIndex)
                )
                fragment.stickerBgAdapter?.notifyItemChanged(position)
            }
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Here material and fragment must both be lists, or the cast throws before anything is
        // emitted.
        MaterialLocalDataByObservable.emitMaterialPackageBeansWithAdLocks(
            material as List<*>,
            fragment as List<*>,
            position,
            bgIndex,
            emitter
        )
    }
}
