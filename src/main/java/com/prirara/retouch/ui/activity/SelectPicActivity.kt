/*
 * Lets the user choose an image and sends its path either back to the caller or into one editor
 * tool chosen by an intent extra. onCreate reads the extras, wires the header clicks, shows the
 * starting tab and subscribes to the view model's load on an IO thread, delivering results to
 * SelectPicListener on the main thread; compositeDisposable holds that subscription until
 * onDestroy clears it. showTab and onClick share currentTab: the gallery header toggles between
 * the gallery fragment and a folder popup, and the works header shows the works fragment.
 * jumpToEdit, reached through ImageSelectedCallback, stores the path in selectImage before any
 * tool reads it, including the face-count check in enterDynamicFace.
 */
package com.prirara.retouch.ui.activity

import com.prirara.retouch.bean.gallery.GalleryFolder
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.dialog.FaceNumErrorDialog
import com.sysalor.editor.util.FaceUtil
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import com.prirara.retouch.R
import com.prirara.retouch.adapter.home.GalleryFolderAdapter
import com.prirara.retouch.databinding.ActivitySelectPicBinding
import com.prirara.retouch.ui.base.BaseActivity
import com.prirara.retouch.ui.fragment.gallery.GalleryFragment
import com.prirara.retouch.ui.fragment.home.HomeWorkFragment
import com.prirara.retouch.util.PermissionUtil
import app.util4.MultiTypeHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.launch
import viewmodel.EditorViewModel

/**
 * Implements View.OnClickListener itself, so one onClick handles the back button, the gallery
 * header and the works header registered in onCreate.
 */
class SelectPicActivity : BaseActivity(), View.OnClickListener {

    /**
     * Tool selector read from extra_jump_type. getIntExtra defaults it to 0, which matches none of
     * the when branches in jumpToEdit.
     */
    private var jumpType: Int? = null

    /**
     * Tab last applied by showTab: 0 is the gallery, 1 is works, and 2 is the gallery with the
     * folder popup. onClick reads it to decide what the gallery header switches to.
     */
    private var currentTab = DEFAULT_TAB

    private val viewModel: EditorViewModel by viewModels()

    /**
     * Created along with the activity, so unlike galleryFragment it is never null. showTab only
     * shows or hides it.
     */
    internal val homeWorkFragment = HomeWorkFragment()

    /**
     * Path last passed to jumpToEdit. enterDynamicFace reads this field rather than a parameter,
     * so the field must be set before that call.
     */
    private var selectImage = ""
    /**
     * Taken from the select_pic extra. When true, jumpToEdit returns the path as a result instead
     * of opening a tool.
     */
    private var selectPicMode = false

    /**
     * Nothing in this class assigns it. While it is null, showTab returns at once: it neither
     * switches fragments nor updates currentTab.
     */
    internal var galleryFragment: GalleryFragment? = null
    /**
     * Set in onCreate. Every later use goes through ?. except setContentView.
     */
    internal var binding: ActivitySelectPicBinding? = null

    /**
     * Gallery folders that feed the popup in showTab(2). If this is null or empty, the header is
     * restyled but no popup opens.
     */
    internal var folders: MutableList<GalleryFolder>? = null
    private var folderAdapter: GalleryFolderAdapter? = null
    /**
     * Built anew each time tab 2 opens; the previous instance is replaced, not reused.
     */
    internal var folderPopup: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectPicBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        intent.getIntExtra("intent_click_position", 0)

        selectPicMode = intent.getBooleanExtra("select_pic", false)

        jumpType = intent.getIntExtra("extra_jump_type", 0)

        // All three go to onClick below, which tells them apart by view id.
        binding?.ivBack?.setOnClickListener(this)
        binding?.clGallerySelect?.setOnClickListener(this)
        binding?.tvWork?.setOnClickListener(this)

        // Applies DEFAULT_TAB styling and fragment visibility. It has no effect if galleryFragment
        // is still null at this point.
        showTab(currentTab)

        // loadData() may return null, and then nothing is subscribed. Otherwise the work runs on
        // an IO thread and each result reaches SelectPicListener on the main thread, where views
        // may be touched. The second consumer receives errors, and adding to compositeDisposable
        // ties the subscription to onDestroy.
        viewModel.loadData()?.let {
            compositeDisposable.add(
                it
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SelectPicListener(this), com.google.firebase.messaging.AppCallbacks(12))
            )
        }
    }

    override fun onDestroy() {
        // Disposes the load subscription before teardown, so SelectPicListener is not invoked on a
        // destroyed activity. clear() leaves the container reusable.
        compositeDisposable.clear()
        super.onDestroy()
    }


    /**
     * 打开功能
     */
    fun jumpToEdit(selectImage: String) {
        // Everything below runs inside the callback handed to
        // PermissionUtil.requestStoragePermission. No analytics, result or navigation happens
        // unless that utility invokes it.
        PermissionUtil.requestStoragePermission(this@SelectPicActivity) {
            analysis(R.string.anal_home, R.string.anal_draft, R.string.anal_click)
            // Stored on the activity because enterDynamicFace reads the field, not this parameter.
            this@SelectPicActivity.selectImage = selectImage
            // A coroutine is needed because enterDynamicFace suspends. lifecycleScope cancels it
            // if the activity is destroyed first.
            lifecycleScope.launch {
                // Picker mode hands the path back under imagePath with RESULT_OK and closes,
                // ignoring jumpType entirely.
                if (selectPicMode) {
                    val intent = Intent()
                    intent.putExtra("imagePath", selectImage)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    // jumpType picks the function to open with the selected image
                    when (jumpType) {
                        // Tools 1, 3 and 5 share startMelnoTroActivity and differ only in the
                        // mode argument (1, 3, 2); keep each value paired with its jumpType.
                        1 -> {
                            analysis(R.string.anal_select_fun_remove)
                            EditorServiceWrap.startMelnoTroActivity(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage)),
                                1
                            )
                            finish()
                        }

                        6 -> {
                            analysis(R.string.anal_select_fun_editor)
                            EditorServiceWrap.startEditor(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage))
                            )
                            finish()
                        }

                        10 -> {
                            analysis(R.string.anal_select_fun_rectification)
                            EditorServiceWrap.startScanActivity(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage))
                            )
                            finish()
                        }

                        15 -> {
                            analysis(R.string.anal_select_fun_replace_sky)
                            EditorServiceWrap.startReplaceSkyActivity(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage)),
                                10028
                            )
                        }

                        8 -> {
                            analysis(R.string.anal_select_fun_enhance)
                            EditorServiceWrap.startEnhanceActivity(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage)),
                                101134
                            )
                            finish()
                        }

                        4 -> {
                            analysis(R.string.anal_select_fun_paste)
                            EditorServiceWrap.startPsActivity(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage))
                            )
                            finish()
                        }

                        7 -> {
                            analysis(R.string.anal_select_fun_blur)
                            EditorServiceWrap.starBlurActivity(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage))
                            )
                            finish()
                        }

                        11 -> {
                            analysis(R.string.anal_select_fun_scratch)
                            EditorServiceWrap.starDeScratchActivity(
                                this@SelectPicActivity, Uri.fromFile(File(this@SelectPicActivity.selectImage))
                            )
                            finish()
                        }

                        9 -> {
                            analysis(R.string.anal_select_fun_colorize)
                            EditorServiceWrap.startColorizeActivity(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage))
                            )
                            finish()
                        }

                        12 -> {
                            MultiTypeHelper.openInExtendImage(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage))
                            )
                            finish()
                        }

                        2 -> {
                            analysis(R.string.anal_select_fun_rp_bg)
                            EditorServiceWrap.startReplaceBgActivity(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage))
                            )
                            finish()
                        }

                        3 -> {
                            analysis(R.string.anal_select_fun_clone)
                            EditorServiceWrap.startMelnoTroActivity(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage)),
                                3
                            )
                            finish()
                        }

                        5 -> {
                            analysis(R.string.anal_select_fun_blemish)
                            EditorServiceWrap.startMelnoTroActivity(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage)),
                                2
                            )
                            finish()
                        }

                        13 -> {
                            analysis(R.string.anal_select_fun_local_edit)
                            EditorServiceWrap.startLocalEditActivity(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage))
                            )
                            finish()
                        }

                        14 -> {
                            // The face count decides whether this tool opens. In this branch,
                            // finish happens inside enterDynamicFace, and only in the one-face
                            // case.
                            enterDynamicFace()
                        }
                        16 -> {
                            analysis(R.string.anal_select_fun_spiral_contrast)
                            EditorServiceWrap.startSpiralContrastActivity(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage)),
                                10040
                            )
                        }
                        17 -> {
                            analysis(R.string.anal_select_fun_radical_contrast)
                            EditorServiceWrap.startRadicalContrastActivity(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage)),
                                10035
                            )
                        }
                        18 -> {
                            analysis(R.string.anal_select_fun_double_exposure_contrast)
                            EditorServiceWrap.startDoubleExposureContrastActivity(
                                this@SelectPicActivity,
                                Uri.fromFile(File(this@SelectPicActivity.selectImage)),
                                10045
                            )
                            finish()
                        }
                    }
                }
            }
        }
    }

    private suspend fun enterDynamicFace() {
        // Decodes from the selectImage field that jumpToEdit set before launching the coroutine.
        val bitmap = BitmapUtil.decodeBitmap(this@SelectPicActivity, selectImage)
        val facesNum = FaceUtil.detect(bitmap)
        // Exactly one face opens the tool and closes this screen. Zero faces and every other count
        // each show FaceNumErrorDialog with their own pair of strings, leaving the picker open so
        // another image can be chosen; for example, 3 detected faces falls to else.
        when (facesNum) {
            0 -> {
                val dialog = FaceNumErrorDialog.newInstance(
                    getString(R.string.p230),
                    getString(R.string.p198)
                )
                // Both error cases use the same fragment tag, so they share one dialog name in the
                // fragment manager.
                dialog.show(supportFragmentManager, "FaceNumErrorDialog")
            }

            1 -> {
                analysis(R.string.anal_select_fun_dynamic_face)
                EditorServiceWrap.startDynamicFaceActivity(
                    this@SelectPicActivity,
                    Uri.fromFile(File(selectImage)), 101150
                )
                finish()
            }

            else -> {
                val dialog = FaceNumErrorDialog.newInstance(
                    getString(R.string.p379),
                    getString(R.string.p228)
                )
                dialog.show(supportFragmentManager, "FaceNumErrorDialog")
            }
        }
    }

    internal fun showTab(tab: Int) {
        // Returns before currentTab is touched. A tab request made while galleryFragment is null
        // is dropped, and currentTab keeps its old value.
        val gallery = galleryFragment ?: return
        currentTab = tab
        val homeWork = homeWorkFragment

        when (tab) {
            DEFAULT_TAB -> {
                // allowStateLoss lets the commit run even after state has been saved, at the cost
                // that this visibility change may be lost on restore.
                supportFragmentManager.commit(allowStateLoss = true) {
                    show(gallery)
                    hide(homeWork)
                }
                // Tabs 0 and 2 style the header identically, with the gallery title bold and dark
                // and works faded. Only tabs 0 and 1 swap fragments.
                binding?.clGallerySelect?.setBackgroundResource(R.drawable.bg_item_select_pic_tab_selected)
                binding?.tvWork?.setBackgroundResource(0)
                binding?.tvGalleryTitle?.setTextColor(
                    ContextCompat.getColor(
                        this@SelectPicActivity,
                        R.color.color_FF1a1a1a
                    )
                )
                binding?.tvWork?.setTextColor(
                    ContextCompat.getColor(
                        this@SelectPicActivity,
                        R.color.color_4d1a1a1a
                    )
                )
                binding?.tvGalleryTitle?.setTypeface(null, Typeface.BOLD)
                binding?.tvWork?.setTypeface(null, Typeface.NORMAL)
                binding?.ivGallery?.setImageResource(R.drawable.ic_select_gallery_right_black)
            }

            // Mirror of tab 0: the works fragment is shown, the works header is bold and dark, and
            // the gallery header is faded. The arrow icon is set to the same drawable.
            1 -> {
                supportFragmentManager.commit(allowStateLoss = true) {
                    hide(gallery)
                    show(homeWork)
                }
                binding?.tvWork?.setBackgroundResource(R.drawable.bg_item_select_pic_tab_selected)
                binding?.clGallerySelect?.setBackgroundResource(0)
                binding?.tvWork?.setTextColor(
                    ContextCompat.getColor(
                        this@SelectPicActivity,
                        R.color.color_FF1a1a1a
                    )
                )
                binding?.tvWork?.setTypeface(null, Typeface.BOLD)
                binding?.tvGalleryTitle?.setTextColor(
                    ContextCompat.getColor(
                        this@SelectPicActivity,
                        R.color.color_4d1a1a1a
                    )
                )
                binding?.tvGalleryTitle?.setTypeface(null, Typeface.NORMAL)
                binding?.ivGallery?.setImageResource(R.drawable.ic_select_gallery_right_black)
            }

            // There is no fragment transaction here, so whichever fragment was visible stays
            // visible. This tab only restyles the header and opens the folder popup.
            2 -> {
                binding?.clGallerySelect?.setBackgroundResource(R.drawable.bg_item_select_pic_tab_selected)
                binding?.tvWork?.setBackgroundResource(0)
                binding?.tvGalleryTitle?.setTextColor(
                    ContextCompat.getColor(
                        this@SelectPicActivity,
                        R.color.color_FF1a1a1a
                    )
                )
                binding?.tvGalleryTitle?.setTypeface(null, Typeface.BOLD)
                binding?.tvWork?.setTextColor(
                    ContextCompat.getColor(
                        this@SelectPicActivity,
                        R.color.color_4d1a1a1a
                    )
                )
                binding?.tvWork?.setTypeface(null, Typeface.NORMAL)
                // This return happens after currentTab was already set to 2. The next
                // gallery-header click therefore goes back to tab 0 even though no popup appeared.
                if (folders == null || folders?.size == 0) {
                    return
                }

                val contentView =
                    LayoutInflater.from(this).inflate(R.layout.dialog_gallery_folders, null)
                val recyclerView =
                    contentView.findViewById<RecyclerView>(R.id.rv_gallery_folders)

                // A fresh adapter wraps the current folders list each time, and item clicks go to
                // SelectPicListener.
                folderAdapter = GalleryFolderAdapter(R.layout.rv_item_gallery_folders, folders)
                recyclerView.layoutManager = LinearLayoutManager(this)
                recyclerView.adapter = folderAdapter

                folderAdapter?.setOnItemClickListener(SelectPicListener(this))
                // Measuring with UNSPECIFIED lets the content take its natural size. That size
                // then becomes the popup's fixed width and height.
                contentView.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                folderPopup = PopupWindow(
                    contentView,
                    contentView.measuredWidth,
                    contentView.measuredHeight
                )

                // Outside touch plus focus, together with a non-null background, lets a tap
                // outside or the back key dismiss the popup. On dismissal the popup calls
                // SelectPicDismissListener.
                folderPopup!!.isOutsideTouchable = true
                folderPopup?.isFocusable = true
                folderPopup?.setBackgroundDrawable(BitmapDrawable())
                folderPopup?.setOnDismissListener(SelectPicDismissListener(this@SelectPicActivity))
                val xOff =
                    resources.getDimensionPixelSize(R.dimen.dp_10)
                var yOff =
                    resources.getDimensionPixelSize(R.dimen.dp_33)

                // adapt rtl layout
                if (AppUtil.isRtl()) {
                    yOff = -resources
                        .getDimensionPixelSize(R.dimen.dp_10)
                }
                // In showAsDropDown(anchor, xoff, yoff, gravity) order, -yOff is the horizontal
                // offset and xOff the vertical one. Left-to-right this gives x = -dp_33 and y =
                // dp_10; right-to-left gives x = +dp_10 and y = dp_10.
                folderPopup?.showAsDropDown(binding?.clTopSelect, -yOff, xOff, Gravity.START)
            }
        }

    }

    override fun onClick(v: View?) {
        // v may be null; a null id matches no branch and the click is ignored.
        when (v?.id) {
            R.id.iv_back -> {
                super.onBackPressed()
            }

            R.id.cl_gallery_select -> {
                // From the gallery tab this opens the folder popup (tab 2). From the works tab or
                // the popup tab it returns to the gallery tab. Any other value does nothing.
                when (currentTab) {
                    DEFAULT_TAB -> {
                        showTab(2)
                    }

                    1, 2 -> {
                        showTab(DEFAULT_TAB)
                    }

                    else -> {}
                }
            }

            R.id.tv_work -> {
                // The event is logged before switching, so it fires even when showTab drops the
                // switch because galleryFragment is null.
                analysis("作品_页面打开")
                showTab(1)
            }
        }
    }

    companion object {
        /**
         * The gallery tab. The works tab (1) and the folder-popup tab (2) are written as literals
         * in showTab and onClick.
         */
        const val DEFAULT_TAB = 0
    }

}
