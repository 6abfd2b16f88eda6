/*
 * Shows one sticker material package in the sticker panel: as a preview image with a download
 * button, or, once its files are on disk, as a grid of stickers that add themselves when tapped.
 * initView builds the view model from the tab bean passed through newInstance and asks it for the
 * package matching the tab's apiType and themeId. It then picks the list or the preview, depending
 * on whether the first material's local file exists. Tapping the progress button downloads the
 * package or, if it is already stored, shows the list; download progress flows through one shared
 * observer into the progress bar. Rx subscriptions made here go into compositeDisposable, and
 * binding is nulled in onDestroyView, so every view access uses safe calls.
 */
package com.sysalor.editor.fragment.sticker.child

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysisMaterial
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.ListUtil
import com.sysalor.editor.R
import com.sysalor.editor.adapter.sticker.GalleryAdapter
import com.sysalor.editor.bean.getBitmap
import com.sysalor.editor.bean.material.isVipMaterial
import com.sysalor.editor.bean.sticker.StickerImageItemBean
import com.sysalor.editor.bean.sticker.StickerTabBean
import com.sysalor.editor.databinding.EEditorStickerChildMaterialFragmentBinding
import com.sysalor.editor.fragment.sticker.BaseChildStickerFragment
import com.sysalor.editor.util.getColor
import com.sysalor.editor.viewmodel.sticker.StickerMaterialViewModel
import com.sysalor.editor.viewmodel.sticker.StickerMaterialViewModelFactory
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.download.MaterialDownloadManager
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.debug.LoggerHolder as DebugLogger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MaterialStickerFragment : BaseChildStickerFragment() {
    
    companion object {
        const val STICKER_TAB_BEAN = "sticker_tab_bean"
        /**
         * Stores the tab bean as a Serializable argument under STICKER_TAB_BEAN so initView can
         * read it back, including after the fragment is recreated from its arguments.
         */
        fun newInstance(stickerTabBean: StickerTabBean): MaterialStickerFragment {
            val fragment = MaterialStickerFragment()
            val bundle = Bundle()
            bundle.putSerializable(STICKER_TAB_BEAN, stickerTabBean)
            fragment.arguments = bundle
            return fragment
        }
    }
    
    /**
     * Matched in onActivityResult; a RESULT_OK with this code and a VIP account resumes the
     * stored-or-download flow.
     */
    internal val unlockRequestCode = 9880
    
    internal val listSpanCount = 3
    
    /**
     * Value posted to previewLiveData that makes its observer show the preview and hide the list;
     * any other value is ignored.
     */
    internal val previewStateShown = 4
    
    /**
     * Stays null when no tab bean was passed, in which case every view model call below is
     * skipped.
     */
    internal var viewModel: StickerMaterialViewModel? = null
    internal val previewLiveData = MutableLiveData<Int>()
    
    private var galleryAdapter: GalleryAdapter? = null
    
    internal var binding: EEditorStickerChildMaterialFragmentBinding? = null
    private var stickerTabBean: StickerTabBean? = null
    
    /**
     * Set on the main thread once a non-empty package arrives; the preview, the progress button,
     * onResume and onActivityResult all act on it and do nothing while it is null.
     */
    internal var materialPackage: MaterialPackageBean? = null
    
    internal var unlocked = false
    
    internal val rewardedVideoLauncher = AdServiceWrap.rewardedVideoTipsLauncher(this)
    
    override fun getLayoutId(): Int {
        return R.layout.e_editor_sticker_child_material_fragment
    }

    override fun initView(rootView: View) {
        binding = EEditorStickerChildMaterialFragmentBinding.bind(rootView)
        
        // Starts the progress button enabled and full; onNext later disables it and overwrites the
        // progress while a download runs.
        binding?.textProgressBar?.isEnabled = true
        binding?.textProgressBar?.setProgress(100)
        
        stickerTabBean = arguments?.getSerializable(STICKER_TAB_BEAN) as StickerTabBean?
        stickerTabBean?.let {
            // The factory hands the tab bean and the application to the view model; with this
            // fragment as owner, the provider returns the same instance across configuration
            // changes.
            viewModel = ViewModelProvider(
                this,
                StickerMaterialViewModelFactory(
                    it,
                    requireActivity().application
                )
            ).get(StickerMaterialViewModel::class.java)
        }
        
        viewModel?.let { lifecycle.addObserver(it) }
        
        viewModel?.loadServiceMaterialData(stickerTabBean?.apiType ?: "")
        // Every view change from this subscription is launched on Dispatchers.Main, so the thread
        // the callback arrives on does not matter.
        viewModel?.getMaterialByThemePackageId(stickerTabBean?.apiType ?: "", stickerTabBean?.themeId ?: "")?.subscribe({ data ->
            data?.let {
                // A null or empty material list hides the preview and clears the list background,
                // leaving the pane empty.
                if (it.materialBeans.isNullOrEmpty()) {
                    launch(Dispatchers.Main) {
                        binding?.clPreview?.visibility = View.GONE
                        binding?.recyclerView?.background =
                            ColorDrawable(Color.TRANSPARENT)
                    }
                    return@subscribe
                }
                launch(Dispatchers.Main) {
                    // Assigned before either branch because showPreviewView reads materialPackage
                    // rather than taking the package as a parameter.
                    materialPackage = it
                    // With no local path (a download points the first material's pic at its
                    // file), or a path whose file is gone, the package counts as not downloaded
                    // and only the preview is shown.
                    val localPath = it.materialBeans?.get(0)?.pic
                    if ((localPath.isNullOrEmpty()) || !File(localPath).exists()) {
                        showPreviewView()
                    } else {
                        showMaterialList(it)
                    }
                }
            }
        }, {
            // A failed load is handled like an empty package: preview hidden, list background
            // cleared.
            launch(Dispatchers.Main) {
                binding?.clPreview?.visibility = View.GONE
                binding?.recyclerView?.background = ColorDrawable(Color.TRANSPARENT)
            }
        })?.let {
            compositeDisposable.add(it)
        }
        
        // Bound to viewLifecycleOwner so the observer stops once the view is destroyed and binding
        // has been nulled.
        previewLiveData.observe(viewLifecycleOwner, {
            when (it) {
                previewStateShown -> {
                    binding?.clPreview?.visibility = View.VISIBLE
                    binding?.recyclerView?.visibility = View.GONE
                }
                else -> {
                
                }
            }
        })
    }
    
    /**
     * Switches to the grid and builds one StickerImageItemBean per material, pointing at its local
     * pic file; the first material's titleBgColor colours the list background.
     */
    fun showMaterialList(materialPackage: MaterialPackageBean) {
        val backgroundColor = materialPackage.materialBeans?.get(0)?.titleBgColor ?: ""
        
        // The colour string can be empty when the first material or its colour is missing;
        // getColor is given e_transparent alongside it.
        val color = getColor(backgroundColor, R.color.e_transparent)
        binding?.recyclerView?.setBackgroundColor(color)
        
        binding?.clPreview?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.VISIBLE
        launch {
            // The mapping runs in async and is awaited before the adapter is built, so the adapter
            // receives the finished list; a null materialBeans gives a null list.
            val list = async {
                materialPackage.materialBeans?.map {
                    StickerImageItemBean(
                        itemType = 1,
                        themeId = materialPackage.themeId,
                        materialLoadSealed = MaterialLoadSealed.FileMaterial(
                            filePath = it.pic ?: ""
                        )
                    )
                }
            }.await()
            
            galleryAdapter = GalleryAdapter(list?.toMutableList())
            galleryAdapter?.setOnItemClickListener { _, _, position ->
                if (ClickUtil.isFastDoubleClick(STICKER_CLICK_ID, 400)) {
                    return@setOnItemClickListener
                }
                
                // Any exception from the analytics call or the bitmap decode is caught and
                // dropped, so a bad file ends the tap without adding a sticker.
                try {
                    analysisMaterial(galleryAdapter?.getItem(position)?.themeId ?: "", 4)
                    
                    // Decodes the item's file at 300 by 300, and only passes the bitmap to
                    // addStickerListener when BitmapUtil.isUseful accepts it.
                    val bitampData =
                        galleryAdapter?.getItem(position)?.materialLoadSealed?.getBitmap(
                            requireContext(), 300, 300
                        )
                    
                    if (BitmapUtil.isUseful(bitampData)) {
                        addStickerListener.invoke(bitampData!!)
                    }
                } catch (e: Exception) {
                }
            }
            
            binding?.recyclerView?.apply {
                layoutManager = GridLayoutManager(requireContext(), 4)
                adapter = galleryAdapter
            }
        }
    }
    
    /**
     * Shows the preview pane, loads the first material's showIcon into the scaled image view, and
     * wires the progress button.
     */
    fun showPreviewView() {
        binding?.clPreview?.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE

        DebugLogger.logger.log("素材贴纸showPreview${Thread.currentThread().name}")
        materialPackage?.let {
            launch(Dispatchers.Main) {
                if (!ListUtil.isEmpty(it.materialBeans)) {
                    // Glide is asked for a File rather than a bitmap, so the subsampling view can
                    // load it by path through ImageSource.uri.
                    Glide.with(requireActivity())
                        .asFile()
                        .load(it.materialBeans?.get(0)?.showIcon)
                        .into(object : SimpleTarget<File?>() {
                            override fun onResourceReady(
                                resource: File,
                                transition: Transition<in File?>?
                            ) {
                                binding?.scaleImageView?.setImage(
                                    ImageSource.uri(
                                        resource.absolutePath
                                    )
                                )
                            }
                        })
                }
            }
            
            if (!BaseContext.isVip() && it.isVipMaterial() && !unlocked) {
                previewLiveData.value = previewStateShown
            } else {
                previewLiveData.value = previewStateShown
            }
        }
        
        // On tap, a package already stored for its themeId gets updateMaterialFreeDate and is
        // shown as a list; otherwise its download starts.
        binding?.textProgressBar?.setOnClickListener {
            if (ClickUtil.isFastDoubleClick(STICKER_CLICK_ID, 400)) {
                return@setOnClickListener
            }
            materialPackage?.let { bean ->
                launch {
                    // != true also covers a null viewModel, which routes to downloadMaterial,
                    // where the null viewModel then does nothing.
                    if (viewModel?.localMaterialIsExists(bean.themeId) != true) {
                        downloadMaterial()
                    } else {
                        viewModel?.updateMaterialFreeDate(bean.themeId)
                        showMaterialList(bean)
                    }
                }
            }
        }
    }
    
    /**
     * Downloads the package held in the view model's downloadSourceMaterialPackageBean, not
     * materialPackage; if that LiveData has no value, nothing happens.
     */
    fun downloadMaterial() {
        viewModel?.downloadSourceMaterialPackageBean?.value?.let {
            viewModel?.startDownload(it)
                ?.doOnSubscribe { disposable ->
                    compositeDisposable.add(disposable)
                }
                ?.subscribe(downloadObserver)
        }
    }
    
    private val downloadObserver =
        object : Observer<Int> {
            // Every subscription registers its Disposable in compositeDisposable so the progress
            // bar is detached when compositeDisposable is cleared.
            override fun onSubscribe(d: Disposable) {
                compositeDisposable.add(d)
            }
            
            // Each progress value disables the button, hides its icon and shows the value as text;
            // for example, 42 sets the bar to 42 with the label 42%.
            override fun onNext(t: Int) {
                DebugLogger.logger.log("贴纸下载:${t}%")
                binding?.textProgressBar?.showIcon(false)
                binding?.textProgressBar?.isEnabled = false
                binding?.textProgressBar?.setProgress(t)
                binding?.textProgressBar?.setText(t.toString() + "%")
            }
            
            // Error and completion only re-enable the button; the list is not shown from here, and
            // the next tap checks localMaterialIsExists again.
            override fun onError(e: Throwable) {
                DebugLogger.logger.log("贴纸下载异常:${e.message}")
                binding?.textProgressBar?.isEnabled = true
            }
            
            override fun onComplete() {
                DebugLogger.logger.log("下载完成")
                binding?.textProgressBar?.isEnabled = true
            }
        }
    
    override fun onDestroy() {
        super.onDestroy()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // After this the views are gone; nulling binding turns later download or coroutine
        // callbacks into no-ops through the safe calls.
        binding = null
    }
    
    private var resumeTaskDisposable: Disposable? = null
    
    override fun onPause() {
        super.onPause()
        // Removing a Disposable from a CompositeDisposable also disposes it, so the resumed
        // progress subscription stops while paused and onResume makes a fresh one.
        resumeTaskDisposable?.let { compositeDisposable.remove(it) }
        resumeTaskDisposable = null
    }
    
    override fun onResume() {
        super.onResume()
        // 重新回到页面的时候设置下载progressbar的回调，显示之前下载进度
        materialPackage?.let {
            // A null task leaves resumeTaskDisposable null. Otherwise, the task's values are
            // forwarded to downloadObserver's callbacks rather than subscribed with it, so its
            // onSubscribe is not called.
            resumeTaskDisposable = MaterialDownloadManager.getTaskByThemeId(it.themeId)?.subscribe(
                { t -> downloadObserver.onNext(t) },
                { e -> downloadObserver.onError(e) },
                { downloadObserver.onComplete() }
            )
            resumeTaskDisposable?.let { d -> compositeDisposable.add(d) }
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with unlockRequestCode and a VIP account continues, repeating the
        // progress button's stored-or-download choice for materialPackage.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                unlockRequestCode -> {
                    if (BaseContext.isVip()) {
                        launch {
                            materialPackage?.let {
                                if (viewModel?.localMaterialIsExists(it.themeId) != true) {
                                    downloadMaterial()
                                } else {
                                    viewModel?.updateMaterialFreeDate(it.themeId)
                                    showMaterialList(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
