/*
 * A report dialog that shows a text built from the themeId argument and opens the copy dialog on a
 * long press, passing that id and the report email resource.
 */
package com.sysalor.material.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.sysalor.material.R
import com.sysalor.material.databinding.MaterialDialogReportBinding
import helper.WindowHelper

class MaterialReportDialog : DialogFragment() {


    var themeId: String? = null
    var emailReport: String? = null


    var binding: MaterialDialogReportBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.material_dialog_report, container, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.MaterialAppTheme_LightDialog)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MaterialDialogReportBinding.bind(view)

        dialog?.window?.apply { WindowHelper.setupWindow(0, this) }

        themeId = arguments?.getString("themeId")
        // The email always comes from resources, not from arguments.
        emailReport = getString(R.string.material_email_report)
        if(arguments != null) {
            // A missing or null themeId is formatted as an empty string into the community_2
            // template.
            val arguments = arguments?.getString("themeId", "")
            val string = getString(R.string.community_2)
            binding?.tvContent?.text = String.format(string, arguments)
        }
        // Returning false leaves the long click unconsumed; the copy dialog is shown in this
        // dialog's child fragment manager.
        binding?.tvContent?.setOnLongClickListener {
            val id = themeId
            val email = emailReport
            // The id and email are captured when the long press happens and passed to the copy
            // dialog through its arguments.
            MaterialCopyDialog()
                .apply {
                    arguments = Bundle().apply {
                        putString("id", id)
                        putString("email", email)
                    }
                }
                .show(childFragmentManager, "dialog_copy")
            false
        }
        // The confirm button only dismisses the dialog.
        binding?.clConfirm?.setOnClickListener {
            dismiss()
        }
    }
}
