/*
 * Routes RecyclerView item clicks for two fragments: type 0 serves the function list of
 * EditorHomeFragment, and any other type serves the colour list of ColorPickerFragment. In the
 * function list, itemType 21 is a recommended-app entry that either opens the installed app or
 * copies a hint to the clipboard and offers a download dialog. Other item types mostly copy the
 * first editor layer's bitmap into the shared BitmapCache.inputBitmap and then start a tool
 * activity for result with its own request code. Some instead swap in a crop or double-exposure
 * fragment, or defer to the fragment's clickItemType methods. The intents built here carry no
 * image, so the cache field is written before each such launch. The private save listener given to
 * the double-exposure fragment writes its result back into layer 0 and recycles the bitmap it
 * receives.
 */
package com.sysalor.editor.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sysalor.common.ui.dialog.RecommendAppDialog
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.StringUtil
import com.sysalor.editor.R
import com.sysalor.editor.activity.AdjustActivity
import com.sysalor.editor.activity.BlurActivity
import com.sysalor.editor.activity.CutoutActivityObj
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.activity.FrameActivity
import com.sysalor.editor.activity.GraffitiActivity
import com.sysalor.editor.activity.GraffitiActivityObj
import com.sysalor.editor.activity.MosaicActivity
import com.sysalor.editor.activity.PhotoMaskActivity
import com.sysalor.editor.bean.ColorBean
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.cache.ParamsCache
import com.sysalor.editor.fragment.doubleexposure.DoubleExposureFragment
import com.sysalor.editor.service.crop.wrap.CropWrap
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.router.service.gallery.wrap.GalleryServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The type fixed at construction decides which fragment this listener serves; the fragment is cast
 * again on every click, so a mismatched type and fragment throws ClassCastException.
 */
class ItemClickHandler(private val fragment: BaseFragment, private val type: Int) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val fragment = fragment as EditorHomeFragment
                // Clicks on the same view id within 300 ms are dropped, and nothing happens while
                // editorView is still null.
                if (!ClickUtil.isFastDoubleClick(view.id, 300L) && fragment.editorView != null) {
                    val item: FunItemBean? = fragment.funAdapter?.getItem(position)
                    // itemType 21 is checked before the general dispatch, so it never reaches the
                    // when below.
                    if (item != null && item.itemType == 21) {
                        // Recommended app: open it when installed, otherwise copy the hint and offer the download
                        val recommendAppBean = item.recommendAppBean
                        // Without a recommendAppBean, for example before RecommendLoadCallback has
                        // filled the placeholder, the click does nothing.
                        if (recommendAppBean != null) {
                            try {
                                // Only the first material bean's link is read; get(0) on an empty
                                // list throws, and the catch below swallows that like any other
                                // failure in this block.
                                val themeWebLink = recommendAppBean.materialBeans?.get(0)?.themeWebLink
                                val themePackageDescription = recommendAppBean.themePackageDescription
                                var packageName = ""
                                if (!themeWebLink.isNullOrEmpty()) {
                                    // The package name is the text after the first "?id=" up to any
                                    // following "&", e.g. "store?id=a.b.c&x=y" gives "a.b.c"; without
                                    // "?id=" it stays empty and the installed-app check is skipped.
                                    val list = themeWebLink.split("?id=")
                                    if (list.size > 1) {
                                        packageName = list[1].substringBefore("&")
                                    }
                                }
                                // A null context, as when the fragment is detached, means nothing
                                // is opened, copied or shown.
                                val context = fragment.context
                                if (context != null) {
                                    if (packageName.isNotEmpty()) {
                                        if (AppUtil.checkApkExist(context, packageName)) {
                                            AppUtil.openApkByPackageName(context, packageName)
                                            // An installed app is opened and the click ends here,
                                            // skipping the clipboard and the dialog.
                                            return
                                        }
                                    }
                                    // Otherwise the clipboard is cleared first and then filled
                                    // with the formatted recommend_clipboard string.
                                    StringUtil.clearClipBoard(context)
                                    StringUtil.copyToClipboard(
                                        context,
                                        fragment.getString(R.string.recommend_clipboard, "\u7efc\u5408\u7f16\u8f91")
                                    )
                                    // The dialog needs both a link and a description; if either is
                                    // missing the hint is still copied but no dialog appears.
                                    if (!themeWebLink.isNullOrEmpty() && !themePackageDescription.isNullOrEmpty()) {
                                        RecommendAppDialog.showRecommendAppDownloadDialog(
                                            fragment.parentFragmentManager,
                                            themeWebLink,
                                            themePackageDescription,
                                            10048
                                        )
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                        }
                    } else if (item != null) {
                        // Remaining items dispatch on itemType; types with no branch here, such as
                        // 14 to 16 and 20, do nothing.
                        when (item.itemType) {
                            1 -> {
                                // The cache is written even when no input URI exists; the crop
                                // fragment is shown only when a URI is present and CropWrap
                                // returns a fragment.
                                BitmapCache.inputBitmap = BitmapUtil.copy(fragment.editorView?.layers?.get(0)?.bitmap)
                                val uri = fragment.viewModel.inputImageUri.value
                                if (uri != null) {
                                    val cropFragment = CropWrap.cropMainFragment(uri)
                                    if (cropFragment != null) {
                                        fragment.fragmentSwitch?.replaceFragment(cropFragment)
                                    }
                                }
                            }
                            2 -> {
                                // The bitmap copy runs on the IO dispatcher and only the activity
                                // start returns to Main; the coroutine belongs to the fragment's
                                // lifecycleScope, so it is cancelled when that lifecycle is
                                // destroyed.
                                fragment.lifecycleScope.launch(Dispatchers.IO) {
                                    BitmapCache.inputBitmap = BitmapUtil.copy(fragment.editorView?.layers?.get(0)?.bitmap)
                                    withContext(Dispatchers.Main) {
                                        CutoutActivityObj.startActivityForResult(fragment, Intent(), 1018)
                                    }
                                }
                            }
                            3 -> {
                                if (fragment.viewModel.inputImageUri.value != null) {
                                    val doubleExposureFragment = DoubleExposureFragment()
                                    // The double-exposure fragment gets the listener built below,
                                    // which is what puts its saved result back into layer 0.
                                    doubleExposureFragment.saveListener = clickFunItemByItemType3Listener(fragment)
                                    fragment.fragmentSwitch?.replaceFragment(doubleExposureFragment)
                                }
                            }
                            // Types 4, 6, 10 and 12 are left to EditorHomeFragment methods, each
                            // called with null.
                            4 -> fragment.clickItemType4(null)
                            5 -> {
                                // Most tool launches from here on check fragment.activity first,
                                // so they are skipped while the fragment has no host activity.
                                if (fragment.activity != null) {
                                    BitmapCache.inputBitmap = BitmapUtil.copy(fragment.editorView?.layers?.get(0)?.bitmap)
                                    val intent = Intent()
                                    // Same cutout activity as type 2, told apart by the ENTER_FROM
                                    // extra and a different request code.
                                    intent.putExtra("ENTER_FROM", "from_com_editor_cutout_replace_bg")
                                    CutoutActivityObj.startActivityForResult(fragment, intent, 1020)
                                }
                            }
                            6 -> fragment.clickItemType6(null)
                            7 -> {
                                if (fragment.activity != null) {
                                    // Unlike the other tools this copies sourceBitmap rather than
                                    // bitmap, and hands the layer's current adjustParams over
                                    // through ParamsCache.
                                    BitmapCache.inputBitmap = BitmapUtil.copy(fragment.editorView?.layers?.get(0)?.sourceBitmap)
                                    ParamsCache.adjustParams = fragment.editorView?.layers?.get(0)?.adjustParams
                                    val intent = Intent(fragment.context, AdjustActivity::class.java)
                                    AdjustActivity.startActivityForResult(fragment, intent, 1022)
                                }
                            }
                            8 -> {
                                if (fragment.activity != null) {
                                    // Unlike the tool activities, the gallery launch writes
                                    // nothing into BitmapCache first.
                                    GalleryServiceWrap.startGallery(fragment, 10065, false, null, 1024)
                                }
                            }
                            9 -> {
                                if (fragment.activity != null) {
                                    BitmapCache.inputBitmap = BitmapUtil.copy(fragment.editorView?.layers?.get(0)?.bitmap)
                                    val intent = Intent(fragment.context, BlurActivity::class.java)
                                    BlurActivity.startActivityForResult(fragment, intent, 1025)
                                }
                            }
                            10 -> fragment.clickItemType10(null)
                            11 -> {
                                if (fragment.activity != null) {
                                    BitmapCache.inputBitmap = BitmapUtil.copy(fragment.editorView?.layers?.get(0)?.bitmap)
                                    val intent = Intent(fragment.context, PhotoMaskActivity::class.java)
                                    PhotoMaskActivity.startActivityForResult(fragment, intent, 1027)
                                }
                            }
                            12 -> fragment.clickItemType12(null)
                            13 -> {
                                if (fragment.activity != null) {
                                    BitmapCache.inputBitmap = BitmapUtil.copy(fragment.editorView?.layers?.get(0)?.bitmap)
                                    val intent = Intent(fragment.context, FrameActivity::class.java)
                                    FrameActivity.startActivityForResult(fragment, intent, 1029)
                                }
                            }
                            17 -> {
                                // Saving needs the host to be an EditorActivity; the safe cast
                                // skips the click otherwise, and saveImage runs inside a coroutine
                                // started by the fragment's launch.
                                val activity = fragment.activity as? EditorActivity
                                if (activity != null) {
                                    fragment.launch {
                                        activity.saveImage(fragment.editorView)
                                    }
                                }
                            }
                            18 -> {
                                if (fragment.activity != null) {
                                    BitmapCache.inputBitmap = BitmapUtil.copy(fragment.editorView?.layers?.get(0)?.bitmap)
                                    GraffitiActivityObj.startActivityForResult(
                                        fragment,
                                        Intent(fragment.context, GraffitiActivity::class.java),
                                        1034
                                    )
                                }
                            }
                            19 -> {
                                if (fragment.activity != null) {
                                    BitmapCache.inputBitmap = BitmapUtil.copy(fragment.editorView?.layers?.get(0)?.bitmap)
                                    val intent = Intent(fragment.context, MosaicActivity::class.java)
                                    MosaicActivity.startActivityForResult(fragment, intent, 1037)
                                }
                            }
                            106 -> {
                                // Only refreshes the cached input bitmap; nothing is started.
                                BitmapCache.inputBitmap = BitmapUtil.copy(fragment.editorView?.layers?.get(0)?.bitmap)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            else -> {
                // A colour click updates the picker view, then both listeners (the type listener
                // with 1 as its first argument), then the adapter's selection at that position.
                val fragment = fragment as ColorPickerFragment
                val item: ColorBean? = fragment.colorAdapter?.getItem(position)
                if (item != null) {
                    fragment.binding?.colorPickerView?.updateColor(item.color)
                    fragment.colorSelectListener?.invoke(item.color)
                    fragment.colorSelectTypeListener?.invoke(1, item.color)
                    fragment.colorAdapter?.select(fragment.binding?.recyclerView, position)
                }
            }
        }
    }
}

/**
 * Each callback reads layer 0 fresh from the editor view at call time, so a null editorView or
 * empty layer list makes the layer null.
 */
private fun clickFunItemByItemType3Listener(fragment: EditorHomeFragment): EditorSaveListener {
    return object : EditorSaveListener {
        override fun cancel() {
            val layers = fragment.editorView?.layers
            // Cancelling leaves layer 0's bitmap unchanged and only passes the layer to
            // releaseBitmap.
            val layer = layers?.get(0)
            EditorView.releaseBitmap(layer)
        }

        override fun saveStart() {
            // The double-exposure fragment is popped before the loading indicator is shown, so the
            // home fragment is back on screen while saving runs.
            fragment.fragmentSwitch?.popBackStack()
            fragment.showLoading(R.string.e_saving_pic_please_wait)
        }

        override fun saveSuccess(bitmap: Bitmap?) {
            val layers = fragment.editorView?.layers
            val layer = layers?.get(0)
            if (layer != null) {
                // The layer gets a copy, so the incoming bitmap can be recycled at the end without
                // touching what the layer now shows.
                layer.bitmap = BitmapUtil.copy(bitmap)
            }
            fragment.editorView?.invalidate()
            fragment.hideLoading()
            EditorView.releaseBitmap(layer)
            // The incoming bitmap is recycled only after the copy above, and only if it is
            // non-null and not yet recycled.
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }

        override fun saveFailed(throwable: Throwable) {
            val layers = fragment.editorView?.layers
            val layer = layers?.get(0)
            fragment.hideLoading()
            // On failure layer 0 keeps its old bitmap; the loading indicator is hidden before the
            // toast appears.
            fragment.showToast(R.string.e_save_failed)
            EditorView.releaseBitmap(layer)
        }
    }
}
