/*
 * Shows a closable dialog holding an ad container and a disabled progress view, reads the ad
 * placement from its arguments, and dismisses itself one second after setProgress is called.
 */
package com.sysalor.material.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.sysalor.material.R
import com.sysalor.material.databinding.MaterialLayoutDialogMaterialDownloadAdBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import helper.WindowHelper

class DownloadMaterialAdDialog : DialogFragment() {

    var adPlacement = ""

    var binding: MaterialLayoutDialogMaterialDownloadAdBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.material_layout_dialog_material_download_ad, container, false)
    }

    /**
     * Empties and hides the ad container before the binding is dropped; any error from that is
     * printed, not rethrown.
     */
    override fun onDestroyView() {
        val adView = binding?.adView
        try {
            adView?.removeAllViews()
            adView?.visibility = View.GONE
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window is set up here in onStart.
        dialog?.window?.apply { WindowHelper.setupWindow(0, this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MaterialLayoutDialogMaterialDownloadAdBinding.bind(view)

        // A missing AD_PLACEMENT argument leaves an empty string.
        adPlacement = arguments?.getString("AD_PLACEMENT") ?: ""

        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
        binding?.progess?.isEnabled = false
    }

    /**
     * Does not touch the progress view; the delay runs in lifecycleScope, so it is cancelled if
     * the fragment is destroyed first, and dismissAllowingStateLoss does not throw after state is
     * saved.
     */
    fun setProgress() {
        lifecycleScope.launch {
            delay(1000)
            dismissAllowingStateLoss()
        }
    }
}
