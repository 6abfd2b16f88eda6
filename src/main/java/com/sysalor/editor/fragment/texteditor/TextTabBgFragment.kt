/*
 * Drives the text background tab: a row of solid colors, a paged row of seamless shader
 * backgrounds, a paged row of sticker image backgrounds, and an opacity slider. Applying a
 * background first calls clearBackground, which deselects both material rows and resets the
 * proxy's shader, image, type and indexes; only then is the new background set through
 * getTextProxy. Bitmaps are decoded on the IO dispatcher and applied on the main thread. Before a
 * material row is redrawn, nested scrolling is turned off and a one-shot layout listener is
 * registered, so the scroll position taken at tap time is restored after the next layout.
 * shaderPage and imagePage hold the next page to request and advance only after that page has been
 * appended.
 */
package com.sysalor.editor.fragment.texteditor

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.common.view.TextGreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.adapter.textcolor.ColorAdapter2
import com.sysalor.editor.adapter.textcolor.TextSeamlessBgAdapter
import com.sysalor.editor.adapter.textcolor.TextStickerBgAdapter
import com.sysalor.editor.bean.ColorBean
import com.sysalor.editor.viewmodel.ColorViewModel
import com.sysalor.editor.viewmodel.TextEditViewModel
import com.sysalor.editor.viewmodel.textcolor.TextBgViewModel
import com.sysalor.editor.bean.material.BaseMaterial
import com.sysalor.material.bean.MaterialLoadSealed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextTabBgFragment : BaseTextFragment() {
    internal var colorAdapter: ColorAdapter2? = null
    internal var stickerBgAdapter: TextStickerBgAdapter? = null
    internal var seamlessBgAdapter: TextSeamlessBgAdapter? = null

    private var colorButton: AppCompatImageView? = null
    internal var colorRecycler: RecyclerView? = null
    internal var seamlessRecycler: RecyclerView? = null
    internal var stickerRecycler: RecyclerView? = null
    /**
     * The ScrollAfterLayoutListener classes read this to unregister themselves and restore the
     * offset; it stays null until initView runs.
     */
    var scrollView: NestedScrollView? = null

    internal var opacitySeekBar: TextGreatSeekBar? = null

    private val colorViewModel: ColorViewModel by viewModels()
    internal val bgViewModel: TextBgViewModel by viewModels()
    /**
     * activityViewModels scopes this to the host activity, so its LiveData can carry picks made by
     * other fragments of that activity.
     */
    val textEditViewModel by activityViewModels<TextEditViewModel>()

    /**
     * Next seamless page to request: it starts at 1 and is incremented only after a page has been
     * appended, either in the load-more callback or in importBgShaders.
     */
    internal var shaderPage: Int = 1
    /**
     * Next sticker page to request, advanced the same way by the load-more callback or
     * importBgStickers.
     */
    internal var imagePage: Int = 1

    /**
     * Syncs the controls with the proxy's current state, then subscribes to background picks; the
     * observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun loadData() {
        val textBackgroundAlpha = getTextProxy()?.textBackgroundAlpha ?: 255
        // Alpha 0..255 becomes a 0..100 slider value, e.g. 128 / 2.55 = 50.2, plus 0.5 gives 50.7;
        // with no proxy, full opacity 255 is assumed.
        opacitySeekBar?.setProgress(textBackgroundAlpha / 2.55f + 0.5f)
        opacitySeekBar?.setOnSeekBarChangeListener(object :
            TextGreatSeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: TextGreatSeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: TextGreatSeekBar?) {

            }

            override fun onProgressChanged(seekBar: TextGreatSeekBar?, progress: Int, fromUser: Boolean) {
                // Inverse mapping with rounding: a progress of 50 gives 50 * 2.55 + 0.5 = 128.0,
                // so 128, and 100 gives 255.5, which truncates to 255.
                getTextProxy()?.setTextBackgroundAlpha((progress * 2.55 + 0.5f).toInt())
            }
        })

        // When there is no proxy, selectItemByColor receives TRANSPARENT.
        val textBackgroundColor = getTextProxy()?.textBackgroundColor ?: Color.TRANSPARENT
        selectItemByColor(colorAdapter, textBackgroundColor)

        // Restores the highlight in both material rows from the stored indexes; clearBackground
        // sets these indexes to -1.
        getTextProxy()?.shaderBgIndex?.let {
            seamlessBgAdapter?.select(it)
        }
        getTextProxy()?.imageBgIndex?.let {
            stickerBgAdapter?.select(it)
        }

        textEditViewModel.selectBgColorLiveData.observe(viewLifecycleOwner, {
            //unselect shader and image bg
            clearBackground()
            // A preset posts false to these three: the background is only cleared
            (it as? Int)?.let { color -> getTextProxy()?.setBackgroundColor(color) }
        })

        textEditViewModel.selectShaderBitmapLiveData.observe(viewLifecycleOwner, {
            clearBackground()
            // as? turns any non-Bitmap value into null, so the shader stays cleared.
            getTextProxy()?.setBackgroundShader(it as? Bitmap)
        })

        textEditViewModel.selectImageBitmapLiveData.observe(viewLifecycleOwner, {
            clearBackground()
            (it as? MaterialLoadSealed)?.let { image -> setBackgroundImage(image) }
        })

        textEditViewModel.backgroundColorAlpha.observe(viewLifecycleOwner, {
            // The value is taken as a fraction: the * 100 and / 100 cancel, so 0.5 gives (255 *
            // 0.5).toInt() = 127; a value that is not a Number makes the cast throw.
            getTextProxy()?.setTextBackgroundAlpha((255 * (((it as Number).toFloat() * 100) / 100f)).toInt())
        })
    }

    /**
     * Creates the views and adapters that loadData works on; until this has run, their null-safe
     * calls in loadData do nothing.
     */
    override fun initView(rootView: View) {
        colorButton = rootView.findViewById(R.id.iv_color)
        colorRecycler = rootView.findViewById(R.id.rv_color_select)
        seamlessRecycler = rootView.findViewById(R.id.rv_seamless_bg)
        stickerRecycler = rootView.findViewById(R.id.rv_sticker_bg)
        scrollView = rootView.findViewById(R.id.nsvTextTabBg)

        opacitySeekBar = rootView.findViewById(R.id.sb_opacity)
        // default color
        colorAdapter = ColorAdapter2(colorViewModel.getPureColors().toMutableList())
        colorRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // A tap highlights the chip and replaces any shader or image background with that solid
        // color; a position with no item is ignored.
        colorAdapter?.setOnItemClickListener { _, _, position ->
            val colorBean = colorAdapter?.getItemOrNull(position) ?: return@setOnItemClickListener
            colorAdapter?.select(colorRecycler, position)
            clearBackground()
            getTextProxy()?.setBackgroundColor(colorBean.color)
        }
        colorRecycler?.adapter = colorAdapter

        // shader
        seamlessBgAdapter = TextSeamlessBgAdapter(bgViewModel.normalSeamlessBgItem()).apply {
            loadMoreModule.apply {
                // The load-more callback fires once the list is within one item of its end.
                preLoadNumber = 1
                loadMoreView = HorizontalMaterialLoadMoreView()
                setOnLoadMoreListener {
                    lifecycleScope.launch {
                        // Fetches page shaderPage, waits one second, then on main appends it and
                        // advances the page; loadMoreComplete lets the module ask for the next
                        // page.
                        val baseMaterials = bgViewModel.getSeamlessBackgrounds(shaderPage)
                        delay(1000)
                        withContext(Dispatchers.Main) {
                            seamlessBgAdapter?.addData(baseMaterials)
                            shaderPage++
                            seamlessBgAdapter?.loadMoreModule?.loadMoreComplete()
                        }
                    }
                }
            }
        }
        seamlessRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        seamlessBgAdapter?.setOnItemClickListener { _, _, position ->
            val scrollY = scrollView?.scrollY ?: return@setOnItemClickListener
            val item = seamlessBgAdapter?.getItemOrNull(position) ?: return@setOnItemClickListener
            val material = item.materialLoadSealed ?: return@setOnItemClickListener
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Zip materials are read from the unpacked folder next to them, e.g. a/b.zip
                    // becomes a/b/thumb512.jpg; any other kind, or a null decode, ends the job
                    // with nothing changed.
                    val bitmap = when (material) {
                        is MaterialLoadSealed.FileMaterial -> BitmapUtil.decodeFile(context, material.filePath.replace(".zip", "/thumb512.jpg"))
                        is MaterialLoadSealed.AssetsMaterial -> BitmapUtil.decodeAsset(context, material.fileName)
                        else -> null
                    } ?: return@launch
                    withContext(Dispatchers.Main) {
                        // Scrolling is locked and the listener registered before
                        // notifyItemChanged, so the layout caused by the redraw snaps back to the
                        // saved offset.
                        scrollView?.isNestedScrollingEnabled = false
                        scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(ScrollAfterLayoutListener(this@TextTabBgFragment,
                            scrollY))
                        clearBackground()
                        seamlessBgAdapter?.notifyItemChanged(position)
                        // The index is stored after clearBackground, because that call resets it
                        // to -1.
                        getTextProxy()?.setShaderBgIndex(position)
                        getTextProxy()?.setBackgroundShader(bitmap)
                        // Shader backgrounds allow multi-line text.
                        getTextProxy()?.setSingleLine(false)
                    }
                } catch (e: Throwable) {
                    // Decode errors are only logged, and the previous background stays in place,
                    // because clearBackground runs only after a successful decode.
                    e.printStackTrace()
                }
            }
        }
        seamlessRecycler?.adapter = seamlessBgAdapter

        // image
        stickerBgAdapter = TextStickerBgAdapter(bgViewModel.normalStickerBgItem()).apply {
            loadMoreModule.apply {
                preLoadNumber = 1
                loadMoreView = HorizontalMaterialLoadMoreView()
                setOnLoadMoreListener {
                    lifecycleScope.launch {
                        val baseMaterials =
                                bgViewModel.getStickerBackgrounds(imagePage)
                        delay(1000)
                        withContext(Dispatchers.Main) {
                            stickerBgAdapter?.addData(baseMaterials)
                            imagePage++
                            stickerBgAdapter?.loadMoreModule?.loadMoreComplete()
                        }
                    }
                }
            }
        }
        stickerRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Items already on disk are applied at once; other items are only fetched and marked
        // available, so they are applied by a later tap.
        stickerBgAdapter?.setOnItemClickListener { _, _, position ->
            val scrollY = scrollView?.scrollY ?: return@setOnItemClickListener
            val item = stickerBgAdapter?.getItemOrNull(position) ?: return@setOnItemClickListener
            val materialLoadSealed = item.materialLoadSealed ?: return@setOnItemClickListener

            if (item.exist) {
                scrollView?.isNestedScrollingEnabled = false
                // In this branch the listener is passed this, which here is the fragment, since
                // the click lambda has no receiver of its own.
                scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(ScrollAfterLayoutListener2(this, scrollY))
                clearBackground()
                stickerBgAdapter?.notifyItemChanged(position)
                getTextProxy()?.setImageBgIndex(position)
                setBackgroundImage(materialLoadSealed)
            } else {
                scrollView?.isNestedScrollingEnabled = false
                // One listener is registered at tap time and a second after the download; each
                // restores the same scrollY on the layout that follows.
                scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(ScrollAfterLayoutListener3(this, scrollY))
                lifecycleScope.launch {
                    val pic = textEditViewModel.getNetMaterialPathRaw(materialLoadSealed, item.materialPackageBean?.themeId ?: "")
                    // the zip counts as available once its unpacked folder exists
                    if (pic != null && pic.isNotEmpty() && FileUtil.isFolderExist(pic.replace(".zip", ""))) {
                        // Swapping in a FileMaterial makes the next tap decode from the unpacked
                        // folder through setBackgroundImage.
                        item.materialLoadSealed = MaterialLoadSealed.FileMaterial(pic)
                        item.exist = true
                    }
                    // The row is redrawn even when the download fails; in that case exist stays
                    // false.
                    withContext(Dispatchers.Main) {
                        scrollView?.isNestedScrollingEnabled = false
                        scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(ScrollAfterLayoutListener4(this@TextTabBgFragment, scrollY))
                        stickerBgAdapter?.notifyItemChanged(position)
                    }
                }
            }
        }
        stickerRecycler?.adapter = stickerBgAdapter

        // Colors picked elsewhere land in slot 0. If that chip has isAdded set, a new chip with
        // isAdded false is inserted in front of it; otherwise that chip's color is overwritten, so
        // repeated picks reuse a single chip at the front.
        getTextProxy()?.setOnBgColorListener { type, color ->
            val colorBean = colorAdapter?.getItem(0) as ColorBean?
            if (colorBean != null) {
                if (colorBean.isAdded) {
                    val colorBeanNew = ColorBean()
                    colorBeanNew.color = color
                    colorBeanNew.isAdded = false
                    colorBeanNew.isSelected = false
                    colorAdapter?.addData(0, colorBeanNew)
                    clearBackground()
                    getTextProxy()?.setBackgroundColor(color)
                    colorRecycler?.smoothScrollToPosition(0)
                } else {
                    colorBean.color = color
                    clearBackground()
                    getTextProxy()?.setBackgroundColor(color)
                    colorAdapter?.notifyItemChanged(0)
                }
                // Only type 1 also moves the highlight to slot 0; other types change the color
                // without selecting the chip.
                if (type == 1) {
                    colorAdapter?.select(colorRecycler, 0)
                }
            }
        }
        colorButton?.setOnClickListener {
            // Posts true to the activity-scoped selectColorLiveData for whatever observes it
            // there.
            textEditViewModel.selectColorLiveData.value = true
        }
    }

    override fun getLayoutId(): Int = R.layout.e_fragment_text_tab_bg

    companion object {
        fun newInstance(): TextTabBgFragment {
            return TextTabBgFragment()
        }
    }

    /**
     * A sticker background finished downloading (called off the main thread): the row points at
     * the local file once its unpacked folder exists, then is redrawn with the scroll restored.
     */
    suspend fun onImageBgDownloaded(pic: String?, material: BaseMaterial, position: Int, scrollY: Int) {
        // A path counts only if the folder named by it without ".zip" exists, e.g. x/y.zip needs
        // the folder x/y; otherwise the item keeps its remote material.
        if (pic != null && pic.isNotEmpty() && FileUtil.isFolderExist(pic.replace(".zip", ""))) {
            material.materialLoadSealed = MaterialLoadSealed.FileMaterial(pic)
            material.exist = true
        }
        // The adapter and view calls must run on the UI thread, so this block switches to the main
        // dispatcher.
        withContext(Dispatchers.Main) {
            scrollView?.isNestedScrollingEnabled = false
            scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(ScrollAfterLayoutListener4(this@TextTabBgFragment, scrollY))
            stickerBgAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Leaves the proxy with no shader or image: both rows deselect, the background type is set to
     * 3, both indexes go to -1, and false is posted to selectStyleLiveData.
     */
    fun clearBackground() {
        seamlessRecycler?.let {
            seamlessBgAdapter?.unSelectAll(it)
        }
        getTextProxy()?.setBackgroundShader(null)
        stickerRecycler?.let {
            stickerBgAdapter?.unSelectAll(it)
        }
        getTextProxy()?.setBackgroundImage(null, RectF())
        getTextProxy()?.setBackgroundType(3)
        getTextProxy()?.setImageBgIndex(-1)
        getTextProxy()?.setShaderBgIndex(-1)
        // Setting a LiveData value must happen on the main thread, so clearBackground has to be
        // called there; every caller shown here does so.
        textEditViewModel.selectStyleLiveData.value = false
    }

    /**
     * Appends a loaded page of sticker backgrounds and moves on to the next page.
     */
    internal suspend fun importBgStickers(list: List<*>) = withContext(Dispatchers.Main) {
        // filterIsInstance drops nulls and any element that is not a BaseMaterial.
        stickerBgAdapter?.addData(list.filterIsInstance<BaseMaterial>())
        imagePage++
        stickerBgAdapter?.loadMoreModule?.loadMoreComplete()
    }

    /**
     * Appends a loaded page of seamless backgrounds and moves on to the next page.
     */
    internal suspend fun importBgShaders(list: List<*>) = withContext(Dispatchers.Main) {
        seamlessBgAdapter?.addData(list.filterIsInstance<BaseMaterial>())
        shaderPage++
        seamlessBgAdapter?.loadMoreModule?.loadMoreComplete()
    }

    override fun onDestroyView() {
        // The listener is detached before the view goes away, because its lambda works on this
        // view's adapters and recyclers.
        getTextProxy()?.setOnBgColorListener(null)
        super.onDestroyView()
    }

    /**
     * Does not clear the previous background itself, so callers run clearBackground first. The
     * config and full image are loaded on IO, and the job returns with no change if either is
     * missing; errors are only logged.
     */
    internal fun setBackgroundImage(materialLoadSealed: MaterialLoadSealed) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val bgConfig = bgViewModel.getStickerBgConfigure(materialLoadSealed) ?: return@launch
                val bitmap = when (materialLoadSealed) {
                    is MaterialLoadSealed.FileMaterial -> BitmapUtil.decodeFile(context, materialLoadSealed.filePath.replace(".zip", "/img.png"))
                    is MaterialLoadSealed.AssetsMaterial -> BitmapUtil.decodeAsset(context, materialLoadSealed.fileName)
                    else -> null
                } ?: return@launch
                withContext(Dispatchers.Main) {
                    val rect = bgConfig.second.rect
                    // The rect is read as left, top, right, bottom; a null rect gives RectF(0, 0,
                    // 0, 0).
                    val left = (rect?.get(0) ?: 0).toFloat()
                    val top = (rect?.get(1) ?: 0).toFloat()
                    val right = (rect?.get(2) ?: 0).toFloat()
                    val bottom = (rect?.get(3) ?: 0).toFloat()
                    getTextProxy()?.setBackgroundImage(bitmap, RectF(left, top, right, bottom))
                    // When isHorizontal is false, vertical style is turned on.
                    getTextProxy()?.setStyleVertical(!bgConfig.second.isHorizontal)
                    getTextProxy()?.setBackgroundType(4)
                    getTextProxy()?.setSingleLine(bgConfig.second.isSingle)
                    // The background type is set to 4 for an image, the single-line mode comes
                    // from the config, and the bend is reset to 0.
                    getTextProxy()?.setTextBendValue(0)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
