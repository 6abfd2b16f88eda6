package com.sysalor.editor.fragment.add

import android.graphics.Bitmap
import android.view.View

import com.sysalor.editor.R
import com.sysalor.router.service.cutout.wrap.AIServiceWrap

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

suspend fun AddFragment.cutoutMask(bitmap: Bitmap) {
    AIServiceWrap.getServiceCutoutSwitch(
        parentFragmentManager,
        10048
    ) {
        // the switch picks the cutout service or the local smart cut
        val flow = if (it) {
            viewModel.serviceCutout(bitmap)
        } else {
            viewModel.tlSmartCut(bitmap)
        }
        // The loading view is shown before subscribing, and both result paths hide it again.
        binding?.viewLoading?.root?.visibility = View.VISIBLE

        val disposable = flow.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                null
            }
            .subscribe({
                onBitmapLoaded(it!!)
            }, {
                onLoadError(it)
            })
        disposable?.let {
            // Kept so the subscription can be disposed together with the others.
            compositeDisposable.add(it)
        }
    }
}

/** The cutout mask arrived: it is applied to the add layer and the loading view is hidden. */
internal fun AddFragment.onBitmapLoaded(bitmap: Bitmap) {
    // Index 1 is the add layer placed after the background.
    editorView?.layers?.get(1)?.auto(bitmap)

    binding?.includeELayoutMask?.ivAuto?.setImageResource(R.drawable.e_de_auto_matic)
    binding?.viewLoading?.root?.visibility = View.GONE
}

/** The cutout mask failed: only the icon and the loading view are reset. */
internal fun AddFragment.onLoadError(throwable: Throwable) {
    binding?.includeELayoutMask?.ivAuto?.setImageResource(R.drawable.e_de_auto_matic)
    binding?.viewLoading?.root?.visibility = View.GONE
}
