/*
 * A full-screen dialog fragment that explains one permission, described by a PermissionBean in its
 * arguments, and requests it when the confirm button is tapped. newInstance puts the bean in a
 * Bundle and the two callbacks in constructor fields. initView checks the layout's child views,
 * builds a LayoutBinding, fills the icon, title and button text from the bean, and wires the
 * clicks. Every request goes through PermissionUtil, and any disposable it returns is added to the
 * inherited compositeDisposable. The callbacks are cleared in onDestroyView and the binding in
 * onDestroy, so later clicks reach nothing.
 */
package com.prirara.retouch.ui.dialog

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.LayoutBinding
import views.ViewFinder
import com.prirara.retouch.R
import com.prirara.retouch.bean.permission.PermissionBean
import com.prirara.retouch.ui.base.BaseDialogFragment
import com.prirara.retouch.util.PermissionUtil

/**
 * onPrimaryAction runs after the confirm button's permission is granted, and onSecondaryAction
 * after storage is granted through the tv_gallery link; both are plain fields rather than
 * arguments.
 */
class RequestPermissionDialog(
    internal var onPrimaryAction: (() -> Unit)?,
    internal var onSecondaryAction: (() -> Unit)?,
) : BaseDialogFragment() {

    /**
     * Null until initView has found every required view, and null again after onDestroy; every use
     * goes through ?. so it does nothing while null.
     */
    private var binding: LayoutBinding? = null

    companion object {
        /**
         * @param granted 授权成功
         */
        fun newInstance(
            bean: PermissionBean,
            granted: () -> Unit = {},
            refused: () -> Unit = {}
        ): RequestPermissionDialog {
            val args = Bundle().apply {
                // This key must match the one read back in initView.
                putSerializable("permission_explain_bean", bean)
            }
            // granted is stored as onPrimaryAction and refused as onSecondaryAction.
            return RequestPermissionDialog(granted, refused).apply {
                arguments = args
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_permission_request

    override fun initView(view: View?) {
        // A null view skips all setup without throwing.
        if (view == null) return
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var id = R.id.btn_close
        val btnClose = ViewFinder.findChild(id, view) as AppCompatImageButton?
        if (btnClose != null) {
            id = R.id.btn_confirm
            val btnConfirm = ViewFinder.findChild(id, view) as AppCompatButton?
            if (btnConfirm != null) {
                id = R.id.constraintLayout
                if ((ViewFinder.findChild(id, view) as ConstraintLayout?) != null) {
                    id = R.id.img_icon
                    val imgIcon = ViewFinder.findChild(id, view) as AppCompatImageView?
                    if (imgIcon != null) {
                        id = R.id.tv_gallery
                        val tvGallery = ViewFinder.findChild(id, view) as AppCompatTextView?
                        if (tvGallery != null) {
                            id = R.id.tv_title
                            val tvTitle = ViewFinder.findChild(id, view) as AppCompatTextView?
                            if (tvTitle != null) {
                                id = R.id.tv_top_title
                                if ((ViewFinder.findChild(id, view) as AppCompatTextView?) != null) {
                                    // The root view is cast to ConstraintLayout, so any other root
                                    // type throws ClassCastException. The constraintLayout and
                                    // tv_top_title lookups are only checked and are not kept in
                                    // the binding.
                                    binding = LayoutBinding(
                                        view as ConstraintLayout, btnClose, btnConfirm, imgIcon, tvGallery, tvTitle
                                    )
                                    arguments?.let {
                                        // With no bean in the arguments, initView returns with the
                                        // binding set but no text or listeners.
                                        val bean = it.getSerializable("permission_explain_bean") as PermissionBean? ?: return
                                        binding?.imgIcon?.setImageResource(bean.iconResId)
                                        binding?.tvTitle?.setText(bean.title) // 权限标题
                                        binding?.btnConfirm?.setText(bean.desc) // 权限描述
                                        binding?.btnConfirm?.setOnClickListener {
                                            // On grant the dialog is dismissed and then
                                            // onPrimaryAction runs. A plain refusal is {}, so the
                                            // dialog stays open for another try; a permanent
                                            // refusal only dismisses it.
                                            onRequestPermission(bean, {
                                                dismiss()
                                                onPrimaryAction?.invoke()
                                            }, {}, {
                                                dismiss()
                                            })
                                        }

                                        // The gallery link shows only when permissionName equals
                                        // Manifest.permission.CAMERA exactly; the plain "camera"
                                        // alias accepted below leaves it hidden.
                                        binding?.tvGallery?.visibility =
                                            if (bean.permissionName == Manifest.permission.CAMERA) View.VISIBLE else View.GONE
                                        binding?.tvGallery?.setOnClickListener {
                                            // Through requestStorage, a grant dismisses this
                                            // dialog before onSecondaryAction runs. A refusal does
                                            // nothing, and a permanent refusal opens
                                            // AppSettingsDialog only while the fragment still has
                                            // a context.
                                            requestStorage(granted = {
                                                onSecondaryAction?.invoke()
                                            }, refusedForever = {
                                                context?.let { context ->
                                                    AppSettingsDialog.newInstance(context.getString(R.string.a138))
                                                        .show(parentFragmentManager, "")
                                                }
                                            })
                                        }
                                        binding?.btnClose?.setOnClickListener {
                                            dismiss()
                                        }
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds the id of that first missing
        // view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each callback is wrapped in a function object, and the granted one also dismisses the dialog
     * first.
     */
    private fun requestStorage(
        granted: () -> Unit = RequestStorageNoOp1,
        refused: () -> Unit = RequestStorageNoOp2,
        refusedForever: () -> Unit = RequestStorageNoOp3,
    ) {
        onRequestStorage(
            DismissAndGranted(this, granted),
            RefusedAction(refused),
            RefusedForeverAction(refusedForever)
        )
    }

    /**
     * Asks for the bean's permission (storage, camera or notification, as PermissionUtil names
     * them); the request's disposable joins the dialog's.
     */
    private fun onRequestPermission(
        bean: PermissionBean,
        granted: () -> Unit,
        refused: () -> Unit,
        refusedForever: () -> Unit,
    ) {
        // Maps the name onto PermissionUtil's keys; for example, Manifest.permission.CAMERA and
        // "camera" both give "camera", and any unmatched name falls back to "storage".
        val permission = when (bean.permissionName) {
            Manifest.permission.CAMERA, "camera" -> "camera"
            Manifest.permission.POST_NOTIFICATIONS, "notification" -> "notification"
            else -> "storage"
        }
        // A null disposable is simply not tracked.
        PermissionUtil.requestPermission(this, permission, granted, refused, refusedForever)
            ?.let { compositeDisposable.add(it) }
    }

    private fun onRequestStorage(granted: () -> Unit, refused: () -> Unit, refusedForever: () -> Unit) {
        PermissionUtil.requestPermission(this, "storage", granted, refused, refusedForever)
            ?.let { compositeDisposable.add(it) }
    }

    private object RequestStorageNoOp1 : () -> Unit {
        override fun invoke() {
        }
    }

    private object RequestStorageNoOp2 : () -> Unit {
        override fun invoke() {
        }
    }

    private object RequestStorageNoOp3 : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Dismisses before calling granted, so the callback runs with this dialog already closing.
     */
    private class DismissAndGranted(
        private val dialog: RequestPermissionDialog,
        private val granted: () -> Unit,
    ) : () -> Unit {
        override fun invoke() {
            dialog.dismiss()
            granted()
        }
    }

    private class RefusedAction(private val refused: () -> Unit) : () -> Unit {
        override fun invoke() {
            refused()
        }
    }

    private class RefusedForeverAction(private val refusedForever: () -> Unit) : () -> Unit {
        override fun invoke() {
            refusedForever()
        }
    }

    override fun isFullScreen() = true

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        // Cleared before super so no callback outlives the view.
        onPrimaryAction = null
        onSecondaryAction = null
        super.onDestroyView()
    }
}

// The dialog's binding (LayoutBinding kind 3) keeps btn_close in first, btn_confirm in extra,
// img_icon in second, tv_gallery in third and tv_title in fourth.
private val LayoutBinding.btnClose get() = first as AppCompatImageButton
/**
 * Each getter casts unchecked; a binding built with other view types throws ClassCastException
 * here.
 */
private val LayoutBinding.btnConfirm get() = extra as AppCompatButton
private val LayoutBinding.imgIcon get() = second as AppCompatImageView
private val LayoutBinding.tvGallery get() = third as AppCompatTextView
private val LayoutBinding.tvTitle get() = fourth as AppCompatTextView
