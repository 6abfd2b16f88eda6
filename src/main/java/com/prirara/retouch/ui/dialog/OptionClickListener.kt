/*
 * One listener class serves two dialogs, and mode decides how the untyped t and u are cast. Modes
 * 0 to 4 flip the selected state of feedback options 1 to 5 in a FeedBackOptionBinding, then
 * report the option number and view to FeedBackOptionDialog.toggleOption. Any other mode requests
 * the permission named in a PermissionBean for a RequestPermissionDialog and keeps the returned
 * Disposable in that dialog's compositeDisposable.
 */
package com.prirara.retouch.ui.dialog

import android.view.View
import app.ui.FeedBackOptionBinding
import com.prirara.retouch.bean.permission.PermissionBean
import com.prirara.retouch.util.PermissionUtil

/**
 * t and u are typed Any, so a mode paired with the wrong objects fails with ClassCastException
 * only when the view is clicked.
 */
class OptionClickListener(val mode: Int, val t: Any, val u: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val binding = t as FeedBackOptionBinding
                val dialog = u as FeedBackOptionDialog
                // The selection is flipped before toggleOption, so the dialog receives the view
                // already in its new state.
                binding.option1.isSelected = !binding.option1.isSelected
                dialog.toggleOption(1, binding.option1)
            }
            1 -> {
                val binding = t as FeedBackOptionBinding
                val dialog = u as FeedBackOptionDialog
                binding.option2.isSelected = !binding.option2.isSelected
                dialog.toggleOption(2,binding.option2)
            }
            2 -> {
                val binding = t as FeedBackOptionBinding
                val dialog = u as FeedBackOptionDialog
                // apply returns the same view after flipping it, which gives the same order as the
                // two-step form used for the other options.
                dialog.toggleOption(3, binding.option3.apply { isSelected = !isSelected })
            }
            3 -> {
                val binding = t as FeedBackOptionBinding
                val dialog = u as FeedBackOptionDialog
                // The safe call skips the flip when option4 is null, yet toggleOption still runs
                // with that null view.
                binding.option4?.apply {
                    isSelected = !isSelected
                }
                dialog.toggleOption(4, binding.option4)
            }
            4 -> {
                val binding = t as FeedBackOptionBinding
                val dialog = u as FeedBackOptionDialog
                binding.option5.isSelected = !binding.option5.isSelected
                dialog.toggleOption(5,binding.option5)
            }
            else -> {
                val requestPermissionDialog = t as RequestPermissionDialog
                val permissionBean = u as PermissionBean
                // The granted and error actions are built from the dialog, while
                // permissionNoAction is passed as is.
                val disposable = PermissionUtil.requestPermission(
                        requestPermissionDialog,
                        permissionBean.permissionName,
                        permissionGrantedAction(requestPermissionDialog),
                        permissionNoAction,
                        permissionErrorAction(requestPermissionDialog)
                )
                // A null result adds nothing. A non-null Disposable is held by the dialog's
                // compositeDisposable.
                disposable?.let {
                    requestPermissionDialog.compositeDisposable.add(it)
                }
            }
        }


    }



}
