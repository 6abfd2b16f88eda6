/*
 * Runs a photo-editing screen for the image whose URI arrives as the launching Intent's data. It
 * combines a PsMainFragment of tool callbacks, a PTuView canvas built by InitPTuViewTask, and a
 * side list of added photos backed by addPhotoList and PsPhotoAdapter. A SharedPreferences counter
 * shows the tutorial on first use, and on that launch setup waits until onResume. Every button
 * goes through onClick, where most actions are ignored while isBusy reports a touch or a visible
 * overlay. Gallery results are decoded and added to the list, export renders the canvas, and
 * onDestroy recycles the rendered bitmap and deletes the PTu work folder.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.analytics.analysis
import com.sysalor.common.bean.GalleryImage
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.EnvironmentUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.common.util.TouchUtil
import com.sysalor.editor.util.rx.RxSchedulers
import com.sysalor.editor.R
import com.sysalor.editor.adapter.ps.PsPhotoAdapter
import com.sysalor.editor.bean.PsAddPhotoBean
import com.sysalor.editor.databinding.EActivityPSBinding
import com.sysalor.editor.fragment.ps.PsMainFragment
import com.sysalor.editor.view.ptu.PTuView
import com.sysalor.editor.viewmodel.ps.PsAddPhotoViewModel
import com.sysalor.router.service.gallery.wrap.GalleryServiceWrap
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ps功能页面
 */
class PSActivity : BaseActivity(), View.OnClickListener {
    /**
     * Supplies the Rx stream of previously stored added photos that initPhotoList subscribes to.
     */
    private val addPhotoViewModel: PsAddPhotoViewModel by viewModels()
    internal var ptuView: PTuView? = null
    internal var photoAdapter: PsPhotoAdapter? = null
    /**
     * Backs PsPhotoAdapter and is shared with the helper tasks and callbacks; the source image
     * sits at index 0, which export and the add-photo limit rely on.
     */
    internal val addPhotoList = arrayListOf<PsAddPhotoBean>()
    internal var mainFragment: PsMainFragment? = null
    /**
     * Receives the loaded photo list and the item click and long-click events of the photo
     * adapter.
     */
    private val addPhotoListener = PsAddPhotoListener(this)

    companion object {
        // Preference key that counts the first-use steps: 0 before any launch, 1 once onCreate has
        // shown the tutorial, 2 once onResume has run the deferred setup.
        val TOTAL_COUNT_PS = "total_count_ps"

        // 启动 PsActivity 的相册返回码
        const val REQUEST_GALLERY_ADD_PHOTO = 1002

        // The URI travels as the Intent data, which InitPTuViewTask decodes; the fade overrides
        // the opening animation of the new screen.
        fun startActivity(activity: Activity, imageUri: Uri) {
            activity.startActivity(Intent(activity, PSActivity::class.java).apply {
                data = imageUri
            })
            activity.overridePendingTransition(
                R.anim.e_anim_alpha_in,
                R.anim.e_anim_alpha_out
            )
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the closing transition uses the same fade as the opening
        // one.
        overridePendingTransition(R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out)
    }

    /**
     * Recycled and cleared in onDestroy.
     */
    internal var ptuBitmap: Bitmap? = null
    internal var galleryImage: GalleryImage? = null
    internal var bitmap: Bitmap? = null
    /**
     * Nullable, so every view access in this class goes through safe calls and does nothing before
     * inflation.
     */
    internal var binding: EActivityPSBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityPSBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        analysis(R.string.anal_paste, R.string.anal_edit_photo, R.string.anal_page_open)

        // On first use the tutorial is shown and the counter becomes 1, and the four init calls
        // are skipped here; onResume, which follows onCreate, sees 1 and runs them. On any later
        // launch the counter is 2 or more, so onCreate sets everything up and onResume does
        // nothing.
        val count = SPUtil.getSP(TOTAL_COUNT_PS, 0)
        if (count < 1) {
            TutorialServiceWrap.showTutorial(supportFragmentManager, "TutorialsPS")
            SPUtil.setSP(TOTAL_COUNT_PS, count + 1)
        } else {
            initFragment()
            // 初始化点击事件
            initClickListeners()
            initPTuView()
            initPhotoList()
        }
    }

    override fun onResume() {
        super.onResume()
        val count = SPUtil.getSP(TOTAL_COUNT_PS, 0)
        // Only the value 1 triggers setup, and raising it to 2 keeps later resumes from building
        // the fragment, canvas and list again.
        if (count == 1) {
            SPUtil.setSP(TOTAL_COUNT_PS, count + 1)
            initFragment()
            // 初始化点击事件
            initClickListeners()
            initPTuView()
            initPhotoList()
        }
    }

    /**
     * 加载待编辑的图片并创建 PTuView
     */
    private fun initPTuView() {
        // Tied to lifecycleScope, so the decoding job is cancelled together with the activity.
        lifecycleScope.launch {
            // Decodes the intent image, builds the PTuView with its first undo step, wires the
            // undo, redo and touch observers and puts the source first in the photo list; any
            // failure closes the screen.
            InitPTuViewTask(this@PSActivity).run()
        }
    }

    /**
     * 初始化相片列表
     */
    private fun initPhotoList() {
        photoAdapter = PsPhotoAdapter(addPhotoList)
        // Vertical list; the adapter shares addPhotoList, so changes to that list show after a
        // notify call.
        binding?.rvPsCopyPhoto?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding?.rvPsCopyPhoto?.adapter = photoAdapter

        // Added photos are stored in a psAddPhoto folder under DCIM in internal storage; a null
        // path falls back to File(""), so the view model still gets a file.
        val filePath = EnvironmentUtil.getInternalStorageDirectory(
            this,
            Environment.DIRECTORY_DCIM + File.separator + "psAddPhoto"
        )
        // Loads on the schedulers from RxSchedulers and hands a mutable copy of the result to the
        // listener; the error callback is empty, so a failed load leaves the list as it was.
        compositeDisposable.add(
            addPhotoViewModel
                .getAddPhotoList(filePath ?: File(""))
                .compose(RxSchedulers.normalSchedulers())
                .subscribe({ addPhotoListener.accept(it?.toMutableList()) }, {
                })
        )
        // 设置 item 子 view 的点击监听器
        photoAdapter?.addChildClickViewIds(R.id.iv_ps_photo_delete)
        // 设置 item 长按点击监听器
        photoAdapter?.setOnItemLongClickListener { adapter, view, position ->
            addPhotoListener.onItemLongClick(adapter, view, position)
            // Returning true marks the long press as handled.
            true
        }
        // 设置 item 子 view 的点击监听器
        photoAdapter?.setOnItemChildClickListener { adapter, view, position ->
            addPhotoListener.onItemChildClick(adapter, view, position)
        }
        // 设置 item 点击事件
        photoAdapter?.setOnItemClickListener { adapter, view, position ->
            addPhotoListener.onItemChildLongClick(adapter, view, position)
        }
    }

    /**
     * 初始化主功能fragment
     */
    private fun initFragment() {
        // Each callback gets the activity; the auxiliary-line and favorites callbacks also get
        // this fragment instance.
        mainFragment = PsMainFragment.newInstance().apply {
            // 设置复制点击监听器
            onCopyClickListener = SelectFirstPhotoCallback(this@PSActivity)
            // 设置粘贴点击监听器
            onPasteClickListener = PastePhotoCallback(this@PSActivity)
            // 设置收藏按钮点击监听器
            onFavoritesClickListener = StickerSaveCallback(this@PSActivity)
            // 设置辅助线点击监听器
            onAuxiliaryLineClickListener = AuxLineToggleCallback(this@PSActivity, this)
            // 设置显示收藏fragment监听器
            onShowFavoritesFragmentListener = FavoritesClickCallback(this@PSActivity, this)
            // 设置 up 长按监听器
            onUpLongClickListener = UpClickCallback(this@PSActivity)
            // 设置 down 长按监听器
            onDownLongClickListener = DownClickCallback(this@PSActivity)
            // 设置 left 长按监听器
            onLeftLongClickListener = LeftClickCallback(this@PSActivity)
            // 设置 right 长按监听器
            onRightLongClickListener = RightClickCallback(this@PSActivity)
        }
        // 加载fragment
        binding?.fragmentContainerView?.id?.let { id ->
            mainFragment?.let { fragment ->
                supportFragmentManager.commit(allowStateLoss = true) {
                    // allowStateLoss lets the commit go ahead even when the activity state has
                    // already been saved, instead of throwing.
                    replace(id, fragment)
                }
            }
        }
    }

    /**
     * 初始化点击事件
     */
    private fun initClickListeners() {
        // Every one of these views is dispatched by id in onClick.
        binding?.ivLoadingBack?.setOnClickListener(this)
        binding?.ivBack?.setOnClickListener(this)
        binding?.ivTutorial?.setOnClickListener(this)
        binding?.ivExport?.setOnClickListener(this)
        binding?.ivUndo?.setOnClickListener(this)
        binding?.ivRedo?.setOnClickListener(this)
        binding?.ivLayer?.setOnClickListener(this)
        binding?.ivPsAddPhoto?.setOnClickListener(this)
        binding?.ivPsDone?.setOnClickListener(this)
    }

    internal fun showLoading() {
        binding?.clProcessLoading?.visibility = View.VISIBLE
        // The progress animation is started with 15000 ms, and while clProcessLoading is visible
        // isBusy returns true.
        binding?.processLoading?.start(15000L)
    }

    internal fun hideLoading() {
        binding?.processLoading?.cancelAnim()
        binding?.clProcessLoading?.visibility = View.GONE
    }

    /**
     * True while a finger is on the canvas or either loading overlay is visible; undo, redo, back,
     * add, tutorial, layer and export then do nothing.
     */
    internal fun isBusy() = (ptuView?.touching == true) ||
        (binding?.clProcessLoading?.isVisible == true) ||
        (binding?.viewLoading?.root?.isVisible == true)

    /** Hides the loading overlay and redraws the photo list once a photo was added. */
    internal suspend fun updateAddPhotoList() {
        ReloadAfterResultTask(this).run()
    }

    private fun updateDeleteState() {
        // Leaves delete mode for the list. Dispatchers.Main posts the work, so it runs after the
        // current click handler has returned.
        lifecycleScope.launch(Dispatchers.Main) {
            photoAdapter?.isDeleteStatus = false
            binding?.ivPsDone?.visibility = View.GONE
        }
    }

    /**
     * 导出编辑结果
     */
    private fun saveToShareActivity() {
        // Nothing happens until InitPTuViewTask has created the canvas; the overlay covers the
        // whole render and save.
        ptuView?.let { view ->
            launch {
                showLoading()
                // The render runs on IO and is saved and exported; its result is kept so
                // onDestroy can recycle it.
                saveToShare(view)
                hideLoading()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_undo -> {
                // isSelected marks that an undo step exists, so a tap on an unselected button is
                // ignored.
                if (
                    !isBusy() &&
                    binding?.ivUndo?.isSelected == true
                ) {
                    updateDeleteState()

                    ptuView?.undo()
                }
            }
            R.id.iv_redo -> {
                // Same rule as undo, with ivRedo marking that a redo step exists.
                if (
                    !isBusy() &&
                    binding?.ivRedo?.isSelected == true
                ) {
                    updateDeleteState()

                    ptuView?.redo()
                }
            }
            R.id.iv_loading_back -> {
                // Skips the busy check, so the back button on the loading overlay still opens the
                // exit dialog during work.
                onBackPressed()
            }
            R.id.iv_back -> {
                if (isBusy()) {
                    return
                }
                updateDeleteState()
                onBackPressed()
            }
            R.id.iv_ps_add_photo -> {
                if (isBusy()) {
                    return
                }
                // A second tap within 500 ms of the last one on this button is dropped.
                if (ClickUtil.isFastDoubleClick(R.id.iv_ps_add_photo, 500)) {
                    return
                }
                val imageAddSize = addPhotoList.size
                // Index 0 is the source image, so six entries mean five added photos, and the
                // toast reports 5 as the limit; with 1 source and 4 added photos (size 5) the
                // gallery still opens.
                if (imageAddSize >= 6) {
                    ToastUtil.shortTop(getString(R.string.z125, "5"))
                    return
                }

                updateDeleteState()

                // The picked image returns to onActivityResult under REQUEST_GALLERY_ADD_PHOTO.
                GalleryServiceWrap
                    .startGallery(this, 10123, false, null, REQUEST_GALLERY_ADD_PHOTO)
            }
            R.id.iv_tutorial -> {
                if (isBusy()) {
                    return
                }
                updateDeleteState()

                TutorialServiceWrap.showTutorial(supportFragmentManager, "TutorialsPS")
            }
            R.id.iv_export -> {
                val isFastClick = TouchUtil.isFastClick()
                if (isBusy()) {
                    return
                }
                if (isFastClick) {
                    return
                }

                analysis(
                    R.string.anal_paste,
                    R.string.anal_edit_picture,
                    R.string.anal_save,
                    R.string.anal_click
                )
                // Export only goes ahead when the first entry has no gallery image or that image
                // is selected.
                val galleryImage = addPhotoList[0].galleryImage
                if (galleryImage != null && !galleryImage.isSelect) {
                    return
                }

                updateDeleteState()

                saveToShareActivity()
            }
            R.id.iv_layer -> {
                if (isBusy()) {
                    return
                }

                updateDeleteState()

                // 如果add_photo布局显示
                if (binding?.clAddPhoto?.isVisible == true) {
                    // Hides the add-photo panel and shows the unselected layer icon; the else
                    // branch reverses both.
                    binding?.clAddPhoto?.visibility = View.GONE
                    binding?.ivLayer?.setImageResource(R.drawable.e_ic_ps_layer_unselect)
                } else {
                    binding?.clAddPhoto?.visibility = View.VISIBLE
                    binding?.ivLayer?.setImageResource(R.drawable.e_ic_ps_layer)
                }
            }
            // 保存 add_photo 中的相片
            R.id.iv_ps_done -> {
                // 设置 add_photo 布局中, 相片为不可删除状态
                photoAdapter?.isDeleteStatus = false
                // 设置保存相片按钮不可见
                binding?.ivPsDone?.visibility = View.GONE

                // 如果第一张相片已经被选中, 直接返回
                if (addPhotoList.size > 0 && addPhotoList[0].galleryImage?.isSelect == true) {
                    // 通知相片列表数据更新
                    photoAdapter?.notifyDataSetChanged()
                    // With the first photo already selected, only a redraw is needed.
                    return
                }

                // Collects the entries whose gallery image is selected.
                val photoList = arrayListOf<PsAddPhotoBean>()
                addPhotoList.forEach { bean ->
                    // 筛选选中的相片
                    if (bean.galleryImage?.isSelect == true) {
                        // 添加到新列表中
                        photoList.add(bean)
                    }
                }
                if (photoList.isEmpty()) {
                    // With nothing selected, clicking the root view of the first row runs that
                    // row's own click handling, which selects the source photo.
                    photoAdapter?.getViewByPosition(0, R.id.cv_ps_root)?.performClick()
                    return
                }
                photoAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onBackPressed() {
        // Both back buttons end up here. Confirming logs analytics and then runs the default back
        // handling; cancelling leaves the screen open.
        JumpServiceImplWrap.showExitDialog(
            supportFragmentManager,
            {
                analysis(
                    R.string.anal_paste,
                    R.string.anal_edit_photo,
                    R.string.anal_exit_confirm_button,
                    R.string.anal_click
                )
                super.onBackPressed()
            },
            { }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_GALLERY_ADD_PHOTO -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.data?.let {
                        // Making viewLoading visible makes isBusy true until the photo has been
                        // added.
                        binding?.viewLoading?.root?.visibility = View.VISIBLE
                        launch {
                            // Decodes, stores and adds the photo, then updateAddPhotoList hides
                            // the overlay and refreshes the list.
                            addPhoto(it)
                            binding?.viewLoading?.root?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        binding?.llAdContent?.removeAllViews()
        // The PTu work folder under filesDir is deleted on a GlobalScope IO job, which is not
        // cancelled when the activity goes away.
        val pTuFile = "${filesDir?.absolutePath}${File.separator}${"PTu/"}"
        ptuBitmap?.recycle()
        ptuBitmap = null
        GlobalScope.launch(Dispatchers.IO) {
            File(pTuFile).deleteRecursively()
        }
        // Emptied last so the adapter keeps no stale entries once the activity is gone.
        addPhotoList.clear()
        super.onDestroy()
    }
}
