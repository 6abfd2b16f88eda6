/*
 * Runs one of several unrelated click handlers, chosen by the action code given at construction.
 * The untyped target and owner are cast to whatever that branch expects, so a caller has to pair
 * each action with matching objects or the click throws ClassCastException. The first two actions
 * turn the holder's adapter position into a data index and pass the click to the row's binder or
 * provider. The rest work directly on editor, sky-replacement, draft-list or dialog objects. The
 * listener keeps no state of its own between clicks.
 */
package com.chad.library.adapter.base

import android.util.SparseArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.ClickCallback
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.util.FileUtil
import com.sysalor.common.util.NetWorkUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.fragment.add.AddFragment
import com.sysalor.editor.replacesky.activity.ReplaceSkyActivity
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.AddLayer
import com.google.android.material.tabs.TabLayout
import com.prirara.retouch.bean.home.ProjectDraftBean
import com.prirara.retouch.ui.dialog.WaitAnimDialog
import com.prirara.retouch.ui.fragment.home.HomeWorkFragment
import kotlin.jvm.internal.Ref
import java.io.File

class ActionClickListener(
    val action: Int,
    val target: Any,
    val owner: Any
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // Any action other than 0 to 5 falls to the last branch, which expects a Ref holding a
        // wait dialog as target and a ClickCallback as owner.
        when (action) {
            0 -> {
                val holder = target as BaseViewHolder
                val binderAdapter = owner as BaseBinderAdapter
                // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to an
                // item; skipping it keeps a negative index away from the data list.
                if (holder.bindingAdapterPosition != -1) {
                    // Headers come before the data in adapter positions, so adapter position 5
                    // with 2 headers reads data[3].
                    val position = holder.bindingAdapterPosition - binderAdapter.headerLayoutCount
                    // getItemBinder is protected in the library, so it is reached reflectively.
                    val binder = BaseBinderAdapter::class.java.getDeclaredMethod("getItemBinder", Int::class.javaPrimitiveType)
                        .apply { isAccessible = true }.invoke(binderAdapter, holder.itemViewType)
                    // dispatch the click to the item binder
                    (binder as BaseItemBinder<Any, BaseViewHolder>).onClick(holder, v, binderAdapter.data[position], position)
                }
            }

            1 -> {
                val holder = target as BaseViewHolder
                val adapter = owner as BaseProviderMultiAdapter<Any>
                val bindingAdapterPosition = holder.bindingAdapterPosition
                if (bindingAdapterPosition != -1) {
                    val viewHolder = bindingAdapterPosition - adapter.headerLayoutCount
                    val itemViewType = holder.itemViewType
                    // Every view type that reaches here needs a provider registered for it. A
                    // missing entry is null, and the non-null cast then throws.
                    // getItemProvider is protected in the library, so it is reached reflectively.
                    val provider = BaseProviderMultiAdapter::class.java.getDeclaredMethod("getItemProvider", Int::class.javaPrimitiveType)
                        .apply { isAccessible = true }.invoke(adapter, itemViewType)
                    (provider as BaseItemProvider<Any>).onClick(
                        holder,
                        v,
                        adapter.data[viewHolder],
                        viewHolder
                    )
                }
            }

            2 -> (target as ConstraintLayout).let { clPerspective ->
                val currFragment = (owner as AddFragment)
                // The layout's selected state records whether perspective mode is on, and it is
                // read before the flip below so the branch follows the old state.
                val state: Boolean = clPerspective.isSelected
                if (state) {
                    currFragment.editorView?.currFun = EditorView.Fun.DEFAULT
                    (currFragment.editorView?.layers?.get(1) as? AddLayer)?.currFun = AddLayer.Fun.DEFAULT
                    currFragment.editorView?.layers?.get(1)?.isShowLocation = true
                    currFragment.editorView?.layers?.get(1)?.isShowQuadrilateral = false
                } else {
                    currFragment.editorView?.currFun = EditorView.Fun.PERSPECTIVE
                    (currFragment.editorView?.layers?.get(1) as? AddLayer)?.currFun = AddLayer.Fun.ADD_PERSPECTIVE
                    currFragment.editorView?.layers?.get(1)?.isShowLocation = false
                    currFragment.editorView?.layers?.get(1)?.isShowQuadrilateral = true
                }
                // Flipped only after the editor and layer flags are set, so the next click takes
                // the opposite branch.
                clPerspective.isSelected = !state
                // One refresh after every flag has changed redraws the editor in its new mode.
                currFragment.editorView?.refresh()
            }

            3 -> (target as ReplaceSkyActivity).let { activity ->
                val loadAnim = AnimationUtils.loadAnimation(activity, R.anim.e_anim_rotate)
                // With INFINITE repeats the icon keeps spinning until the animation is cancelled.
                loadAnim.repeatCount = Animation.INFINITE
                (owner as AppCompatImageView).let { imageView ->
                    (imageView.animation)?.cancel()
                    imageView.animation = null
                    imageView.startAnimation(loadAnim)

                    if (NetWorkUtil.isNetWorkAvailable()) {
                        // Load more is switched on again before the current category is reloaded.
                        activity.skyAdapter?.loadMoreModule?.isEnableLoadMore = true
                        activity.loadMaterial(activity.materialCategory)
                    } else {
                        ToastUtil.longBottom(R.string.check_net)
                        // When offline, the spin started just above is stopped at once, so it only
                        // runs while a reload is under way.
                        imageView.animation?.cancel()
                        imageView.animation = null
                    }
                }
            }

            // tabSelecting is set before select() is called, so it is already true while the tab
            // change is handled.
            4 -> (target as ReplaceSkyActivity).let { activity ->
                activity.tabSelecting = true
                (owner as TabLayout.Tab).select()
            }

            5 -> (owner as HomeWorkFragment).let { homeWorkFragment ->
                (target as List<ProjectDraftBean>).forEachIndexed { _, bean ->
                    // delete the draft's files
                    FileUtil.deleteDir(File(bean.path), true)
                    // Each draft's directory is deleted before its bean is removed from the
                    // adapter.
                    homeWorkFragment.draftAdapter?.remove(bean)
                }
                // Selection is reset once, after every bean in the list has been removed.
                homeWorkFragment.resetSelection()
                homeWorkFragment.draftAdapter?.let { adapter ->
                    if (adapter.data.isEmpty()
                        || (adapter.data.size == 1 && adapter.data[0].itemType == 1)
                    ) {
                        // nothing but the item of type 1 is left: clear the list and show the empty view
                        adapter.setNewInstance(arrayListOf())
                        // For example, after deleting drafts the data may hold a single item of
                        // type 1; the list is then replaced with an empty one before the empty
                        // view is shown.
                        homeWorkFragment.showEmptyView()
                    }
                }
            }

            else -> (target as Ref.ObjectRef<WaitAnimDialog>).let {
                (owner as ClickCallback).let { onClickCloseListener ->
                    it.element?.dismiss()
                    // The dialog is dismissed first; if the Ref holds no dialog, only the callback
                    // runs.
                    onClickCloseListener.invoke()
                }
            }
        }
    }
}
