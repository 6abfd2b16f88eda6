/*
 * Offers buttons that copy a report id or a contact email to the clipboard, reading both values
 * from arguments and delegating each click to a shared listener told which one to copy.
 */
package com.sysalor.material.ui.dialog

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.sysalor.material.R
import com.sysalor.material.databinding.MaterialDialogCopyBinding

class MaterialCopyDialog : DialogFragment() {
    @JvmField
    var id: String? = null
    var email: String? = null

    var binding: MaterialDialogCopyBinding? = null

    var clipboardManager: ClipboardManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.material_dialog_copy, container, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MaterialDialogCopyBinding.bind(view)

        // The listener reads these fields, so they must be filled before any click.
        id = arguments?.getString("id")
        email = arguments?.getString("email")
        if (context != null) {
            // Stays null without a context; the listener then shows a failure toast instead of
            // copying.
            clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        }
        // Action 0 copies the id; any other action copies the email.
        binding?.tvIdCopy?.setOnClickListener(MaterialCopyDialogClickListener(this, 0))
        binding?.tvEmailCopy?.setOnClickListener(MaterialCopyDialogClickListener(this, 1))

    }
}
