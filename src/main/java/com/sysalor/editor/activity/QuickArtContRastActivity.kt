/*
 * Runs a screen that blends a colour gradient over one photo and saves the result. The
 * GalleryImage handed over through IntentExtra is decoded into sourceBitmap and copied into
 * editedBitmap. Each change rebuilds gradientBitmap or the blend weight, reruns
 * gradientBlendApi.gradientBlend on an IO thread writing into editedBitmap, then refreshes
 * quickArtView; the change can come from a preset item, a colour picked in the bottom fragment, or
 * the seek bar. setInitGradientBlend caches the bitmap size, so it must run before any later
 * gradient is built. Saving writes editedBitmap back to the image's path and hands it to the
 * export service.
 */
package com.sysalor.editor.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysalor.common.analytics.analysis
import com.sysalor.common.bean.GalleryImage
import com.sysalor.common.bean.IntentExtra
import com.sysalor.common.ui.dialog.ExitDialog
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.adapter.quickart.QuickArtContRastAdapter
import com.sysalor.editor.bean.ArtContRastBean
import com.sysalor.editor.databinding.EActivityQuickArtContRastBinding
import com.sysalor.editor.dialog.ContRastDialog
import com.sysalor.editor.fragment.QuickArtContRastFragment
import com.sysalor.editor.interfaces.GradientBlendApi
import com.sysalor.editor.interfaces.OnContRastColorListener
import com.sysalor.editor.util.ArttUtil
import com.sysalor.editor.util.RecyclerViewUtil
import com.sysalor.editor.util.quickart.QuickArtUtils
import com.sysalor.editor.util.rx.RxSchedulers
import com.sysalor.editor.view.quickart.QuickArtView
import com.sysalor.editor.viewmodel.ArtContRastViewModel
import com.sysalor.editor.viewmodel.QuickArtViewModel
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.router.bean.GalleryRequest
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import com.sysalor.router.service.gallery.wrap.GalleryServiceWrap
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own click listener, as the colour callback for QuickArtContRastFragment and as the
 * seek bar listener, so all edits funnel into the same shared bitmap fields.
 */
class QuickArtContRastActivity : BaseActivity(), View.OnClickListener, OnContRastColorListener,
    GreatSeekBar.OnSeekBarChangeListener {
    internal val binding: EActivityQuickArtContRastBinding by lazy {
        EActivityQuickArtContRastBinding.inflate(layoutInflater)
    }
    internal var initialized = false
    /**
     * Ends of the two-colour gradient; updated by two-colour presets and by onClickColor, and
     * passed to the fragment when it opens.
     */
    private var startColor = ArttUtil.INTSTARTCOLOR
    private var endColor = ArttUtil.INTENDCOLOR
    /**
     * Passed to getSoftColor to load the preset list.
     */
    internal var colorKey: String? = ""
    internal var sourceBitmap: Bitmap? = null
    /**
     * Mutable copy that every blend writes into; sourceBitmap is kept unchanged as the blend
     * input.
     */
    internal var editedBitmap: Bitmap? = null
    /**
     * Same size as sourceBitmap; rebuilt whenever colours, stops or direction change, and reused
     * as-is when only the weight changes.
     */
    private var gradientBitmap: Bitmap? = null
    internal var adapter: QuickArtContRastAdapter? = null
    /**
     * Gradient direction handed to createGradientBitmap; revolve cycles it through 1..8 and
     * onClickColor may set it directly.
     */
    private var gradientType = 1
    /**
     * Zero until setInitGradientBlend runs; a gradient built before then would have no size.
     */
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    /**
     * The first type-1 item click only sets this flag; the colour fragment opens from the second
     * such click on.
     */
    private var fragmentShown = false
    internal var quickArtView: QuickArtView? = null
    private var galleryImage: GalleryImage? = GalleryImage()
    /**
     * Seek bar value turned into the blend weight by multiplying by 0.01, so 50 gives 0.5f.
     */
    private var progress = 50
    /**
     * Fragments added in revolve; every entry except the one being shown gets hidden.
     */
    private val fragmentStack = ArrayList<Fragment>()
    private val gradientBlendApi = GradientBlendApi()
    private val artContRastViewModel: ArtContRastViewModel by viewModels()
    var quickArtContRastFragment: QuickArtContRastFragment? = null
    private val colorPosition = ArttUtil.getColorFloat(null)
    private val quickArtViewModel: QuickArtViewModel by viewModels()

    companion object {
        const val TOTAL_COUNT_CONT_RAST = "total_count_cont_rast"
        // The image travels in the shared IntentExtra bundle under "image_bean", and onCreate
        // reads it back with the same key.
        fun startActivity(mContext: Context, image: GalleryImage?, clickPosition: Int) {
            val intent = Intent(mContext, QuickArtContRastActivity::class.java)
            intent.putExtra("intent_click_position", clickPosition)
            IntentExtra.getBundle().put("image_bean", image)
            mContext.startActivity(intent)
        }
    }

    private val galleryLauncher = GalleryServiceWrap.galleryLauncherReqUri(this)

    init {
        SubscriptionVipServiceWrap.mainSubVipLauncherByIntent(this)
    }

    /**
     * Decodes off the main thread; a null result closes the screen, because setInitGradientBlend
     * dereferences sourceBitmap with !!.
     */
    private fun init() {
        lifecycleScope.launch {
            sourceBitmap = withContext(Dispatchers.IO) {
                QuickArtUtils.decodeBitmap(galleryImage!!)
            }
            if (sourceBitmap == null) {
                finish()
                return@launch
            }
            // ARGB_8888 and mutable so the blend can write pixels into it.
            editedBitmap = sourceBitmap?.copy(Bitmap.Config.ARGB_8888, true)

            setInitGradientBlend()
            initAdapter()

            // The subscription is kept in compositeDisposable, which onDestroy disposes; errors
            // are ignored and the list stays empty.
            compositeDisposable.add(
                artContRastViewModel.getSoftColor(colorKey)
                    .compose(RxSchedulers.normalSchedulers())
                    .subscribe({
                        adapter?.setList(it)
                    }, {

                    })
            )
        }
    }

    private fun initAdapter() {
        adapter = QuickArtContRastAdapter(null)
        // Horizontal strip of presets.
        RecyclerViewUtil.config(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false), binding.rvArtcontrast)
        binding.rvArtcontrast.adapter = adapter
        // Each item is cast to ArtContRastBean, so the adapter must hold only that type.
        adapter?.setOnItemClickListener { baseAdapter, _, position ->
            val bean = baseAdapter.getItem(position) as ArtContRastBean
            revolve(bean)
        }
    }

    /**
     * Covers the work with a processing overlay and hides album and export so neither can start
     * mid-blend. The initial blend uses a fixed 0.5f weight, matching the seek bar's starting
     * value of 50.
     */
    internal fun setInitGradientBlend() {
        binding.layoutProcessing.root.visibility = View.VISIBLE
        binding.layoutProcessing.lvProcess.start(15000)
        binding.clTopBar.ivPhotoAlbum.visibility = View.GONE
        binding.clTopBar.ivExport.visibility = View.GONE
        // Cached here for every later createGradientBitmap call; a newly picked photo passes
        // through here again, so the sizes follow it.
        bitmapWidth = sourceBitmap!!.width
        bitmapHeight = sourceBitmap!!.height
        gradientBitmap = BitmapUtil.createGradientBitmap(
            bitmapWidth, bitmapHeight, intArrayOf(startColor, endColor),
            colorPosition, gradientType
        )
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                gradientBlendApi.gradientBlend(sourceBitmap, editedBitmap, gradientBitmap, 0.5f)
            }

            // Detaches the previous view's observer before replacing it, so a replaced view stops
            // following the activity lifecycle.
            quickArtView?.let { lifecycle.removeObserver(it) }
            quickArtView = QuickArtView(this@QuickArtContRastActivity, sourceBitmap!!)
            quickArtView?.setBitmap(editedBitmap!!)
            lifecycle.addObserver(quickArtView!!)
            // Clears the container so a picked photo replaces the old view instead of stacking on
            // it.
            binding.flContainer.removeAllViews()
            binding.flContainer.addView(quickArtView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            lifecycle.addObserver(quickArtView!!)
            quickArtView?.setOriginTextView(this@QuickArtContRastActivity, binding.tvOriginal)
            quickArtView?.refresh()


            // The overlay stays up at least two seconds after the blend before the controls
            // return.
            delay(2000)
            binding.layoutProcessing.root.visibility = View.GONE
            binding.layoutProcessing.lvProcess.cancelAnim()
            binding.clTopBar.ivPhotoAlbum.visibility = View.VISIBLE
            binding.clTopBar.ivExport.visibility = View.VISIBLE
            // Any exit dialog opened while processing is closed; the state-loss variant avoids a
            // throw when state is already saved.
            val exitDialog = supportFragmentManager.findFragmentByTag("ExitDialog") as? ExitDialog
            exitDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * itemType 2 applies the item's preset colours; itemType 1 opens the colour-picking fragment.
     * Other types do nothing.
     */
    fun revolve(bean: ArtContRastBean) {
        when (bean.itemType) {
            2 -> {
                lifecycleScope.launch {
                    // Step to the next gradient direction
                    gradientType = gradientType + 1
                    // Worked values: 1 becomes 2, 7 becomes 8, 8 becomes 1, so gradientType always
                    // stays within 1..8.
                    gradientType = (gradientType - 1) % 8 + 1
                    // Only 2, 3 or 4 colours build a new gradient; any other count keeps the
                    // previous gradientBitmap but still advances the direction and reblends. Only
                    // two-colour presets update startColor and endColor; three or four colours use
                    // fixed stops, for example 0, 0.5 and 1 for three.
                    val s = bean.colors.size
                    val colors: IntArray
                    if (s == 2) {
                        colors = IntArray(2)
                        // Every entry must be a string Color.parseColor accepts, or it throws here.
                        colors[0] = Color.parseColor(bean.colors[0])
                        colors[1] = Color.parseColor(bean.colors[1])
                        startColor = colors[0]
                        endColor = colors[1]
                        gradientBitmap = BitmapUtil.createGradientBitmap(bitmapWidth, bitmapHeight,
                                colors, colorPosition, gradientType)
                    } else if (s == 3) {
                        colors = IntArray(3)
                        colors[0] = Color.parseColor(bean.colors[0])
                        colors[1] = Color.parseColor(bean.colors[1])
                        colors[2] = Color.parseColor(bean.colors[2])
                        gradientBitmap = BitmapUtil.createGradientBitmap(bitmapWidth, bitmapHeight,
                                colors, floatArrayOf(0f, 0.5f, 1f), gradientType)
                    } else if (s == 4) {
                        colors = IntArray(4)
                        colors[0] = Color.parseColor(bean.colors[0])
                        colors[1] = Color.parseColor(bean.colors[1])
                        colors[2] = Color.parseColor(bean.colors[2])
                        colors[3] = Color.parseColor(bean.colors[3])
                        gradientBitmap = BitmapUtil.createGradientBitmap(bitmapWidth, bitmapHeight, colors,
                                floatArrayOf(0f, 0.4f, 0.7f, 1f), gradientType)
                    }

                    // Reblends with the current seek bar weight, for example progress 70 gives
                    // 0.7f.
                    withContext(Dispatchers.IO) {
                        gradientBlendApi.gradientBlend(sourceBitmap, editedBitmap, gradientBitmap, progress * 0.01f)
                    }
                    quickArtView?.refresh()
                }
            }
            1 -> {
                if (fragmentShown) {
                    // Seeded with the current colour pair so the picker opens on what is applied.
                    quickArtContRastFragment = QuickArtContRastFragment.newInstance(startColor, endColor)
                    quickArtContRastFragment?.let {
                        it.setOnContRastColorListener(this)
                        if (!it.isAdded) {
                            val beginTransaction = supportFragmentManager.beginTransaction()
                            beginTransaction.setCustomAnimations(R.anim.anim_id_photo_bottom_in, R.anim.anim_id_photo_bottom_out,
                                    R.anim.anim_id_photo_bottom_pop_back_in, R.anim.anim_id_photo_bottom_pop_back_out)
                            // Put on the back stack, so onBackPressed pops it before offering to
                            // exit.
                            beginTransaction.add(R.id.cl_bottom_bar, it, "QuickArtContRastFragment")
                            beginTransaction.addToBackStack("QuickArtContRastFragment")
                            beginTransaction.commitAllowingStateLoss()
                            fragmentStack.add(it)
                        }
                        fragmentStack.forEach { fragment ->
                            if (fragment != it) {
                                val beginTransaction = supportFragmentManager.beginTransaction()
                                beginTransaction.setCustomAnimations(R.anim.anim_id_photo_bottom_in, R.anim.anim_id_photo_bottom_out,
                                        R.anim.anim_id_photo_bottom_pop_back_in, R.anim.anim_id_photo_bottom_pop_back_out)
                                beginTransaction.hide(fragment).commitAllowingStateLoss()
                            }
                        }
                        supportFragmentManager.beginTransaction().show(it).commitAllowingStateLoss()
                    }
                }
                fragmentShown = true
            }
        }
    }

    /**
     * With a fragment on the back stack, back just pops it. Otherwise the exit dialog asks first,
     * and only confirming logs the event and leaves; cancelling does nothing.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            JumpServiceImplWrap.showExitDialog(supportFragmentManager, {
                analysis(*intArrayOf(R.string.anal_radical_contrast, R.string.anal_edit_photo_exit_click))
                super.onBackPressed()
            }, {})
        }
    }

    override fun onClick(v: View) {
        // Repeat clicks on the same view within 800 ms are ignored.
        if (ClickUtil.isFastDoubleClick(v.id, 800)) {
            return
        }
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.iv_export -> {
                analysis(*intArrayOf(R.string.anal_radical_contrast, R.string.anal_edit_photo_save_click))
                save()
            }
            R.id.iv_photo_album -> {

                if (ClickUtil.isFastDoubleClick(R.id.iv_photo_album, 1000)) {
                    return
                }
                lifecycleScope.launch {
                    // The images from the view model go into the request as its simpleImage list.
                    val images = quickArtViewModel.getSimpleImageById(3)
                    galleryLauncher?.launch(
                            GalleryRequest(
                                    clickPos = 10035,
                                    simpleImage = images.toMutableList()
                            )
                    ) { uri: Uri? ->
                        if (uri == null) {
                            return@launch
                        }

                        lifecycleScope.launch {
                            val temp = withContext(Dispatchers.IO) {
                                // Decoding runs on IO; if it fails, temp is null and nothing
                                // changes.
                                BitmapUtil.decodeUri(this@QuickArtContRastActivity, uri)
                            }
                            if (temp != null) {
                                //保存原图副本
                                sourceBitmap = temp

                                //用于刷新生成的图片
                                val tempBitmap = BitmapUtil.copy(sourceBitmap) ?: return@launch
                                editedBitmap = tempBitmap

                                // Runs only once a view exists; setInitGradientBlend then re-reads
                                // the size of the new photo and rebuilds the view and the blend.
                                quickArtView?.let {
                                    it.setBitmap(editedBitmap!!)
                                    setInitGradientBlend()
                                }
                            }
                        }
                    }


                }
            }
            else -> {
            }
        }
    }

    /**
     * Called by the colour fragment. The gradient is always rebuilt from the given direction and
     * position. The first list item's icon is replaced only when a colour changed: picking the
     * same pair with a new direction skips the icon update but still reblends.
     */
    override fun onClickColor(startColor: Int, endColor: Int, gradientType: Int, position: Float) {
        var first = false
        if (startColor != this.startColor || endColor != this.endColor) {
            this.startColor = startColor
            this.endColor = endColor
            first = true
        }
        this.gradientType = gradientType
        gradientBitmap = BitmapUtil.createGradientBitmap(bitmapWidth, bitmapHeight,
                intArrayOf(this.startColor, this.endColor), ArttUtil.getColorFloat(position), gradientType)
        if (first) {
            // Assumes the first list item is the custom-colour entry whose icon previews the
            // gradient.
            val bean = adapter?.data?.get(0) as ArtContRastBean?
            bean?.iconImage = MaterialLoadSealed.BitmapMaterial(gradientBitmap!!)
            // Redraws just that row so the new icon shows.
            adapter?.notifyItemChanged(0)
        }

        lifecycleScope.launch {

            withContext(Dispatchers.IO) {
                gradientBlendApi.gradientBlend(sourceBitmap, editedBitmap, gradientBitmap, progress * 0.01f)
            }
            quickArtView?.refresh()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        analysis(*intArrayOf(R.string.anal_radical_contrast, R.string.anal_edit_photo_page_start))

        lifecycle.addObserver(binding.layoutProcessing.lvProcess)
        // Must be read before init(), which dereferences galleryImage with !!.
        galleryImage = IntentExtra.getBundle().get("image_bean") as? GalleryImage
        binding.clTopBar.ivBack.setImageResource(R.drawable.e_ic_white_close)
        binding.clTopBar.ivBack.setOnClickListener(this)
        binding.clTopBar.ivExport.setOnClickListener(this)
        binding.seekBar.setOnSeekBarChangeListener(this)
        // Starts at 50, matching the progress field's default.
        binding.seekBar.setProgress(50.0f)
        binding.clTopBar.ivPhotoAlbum.setOnClickListener(this)
        binding.clTopBar.tvTitle.setText(R.string.radical_contrast)

        initialized = true

        // A stored counter gates a ContRastDialog: if it is below zero the dialog is shown and
        // counted, else editing starts at once. In the dialog, 1001 starts editing and 1000 or
        // 1002 closes the screen.
        val totalCount = SPUtil.getSP(TOTAL_COUNT_CONT_RAST, 0)
        if (totalCount < 0) {
            val dialog = ContRastDialog()
            dialog.onClickListener = { buttonVale ->
                when (buttonVale) {
                    1000, 1002 -> finish()
                    1001 -> init()
                    else -> {
                    }
                }
            }
            dialog.show(supportFragmentManager, "ContRastDialog")
            SPUtil.setSP(TOTAL_COUNT_CONT_RAST, totalCount + 1)
        } else {
            init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending preset load from delivering into a destroyed screen.
        compositeDisposable?.dispose()
    }

    /**
     * Only stores the value; the blend runs once on release, not on every move.
     */
    override fun onProgressChanged(bar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
        this.progress = progress
    }

    override fun onStartTrackingTouch(bar: GreatSeekBar?) {}
    /**
     * Reblends with the released bar's value, keeping gradientBitmap as it is.
     */
    override fun onStopTrackingTouch(bar: GreatSeekBar?) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                gradientBlendApi.gradientBlend(sourceBitmap, editedBitmap, gradientBitmap, bar!!.progress * 0.01f)
            }
            quickArtView?.refresh()
        }
    }

    /**
     * Disables back, album and export so none of them can run during the write.
     */
    fun save() {
        binding.clTopBar.ivBack.setEnabled(false)
        binding.clTopBar.ivPhotoAlbum.setEnabled(false)
        binding.clTopBar.ivExport.setEnabled(false)
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = editedBitmap
            if (bitmap != null) {
                val uri = this@QuickArtContRastActivity.galleryImage?.uri
                uri?.let {
                    // Overwrites the file at the source image's uri path, when there is one,
                    // before exporting.
                    BitmapUtil.saveBitmap(bitmap, it.path)
                }
                ExportServiceWrap.exportImage(this@QuickArtContRastActivity, 10035, bitmap)
            }
            // The buttons are re-enabled on the main thread even when editedBitmap was null and
            // nothing was saved.
            withContext(Dispatchers.Main) {
                binding.clTopBar.ivBack.setEnabled(true)
                binding.clTopBar.ivPhotoAlbum.setEnabled(true)
                binding.clTopBar.ivExport.setEnabled(true)
            }
        }
    }
}
