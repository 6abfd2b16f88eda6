/*
 * Sets up the local-edit screen. It decodes the source image and builds the layer off the main
 * thread, then attaches the editor to the container and stores it on the fragment. Finally it
 * connects the undo and redo stacks to the toolbar icons.
 */
package com.sysalor.editor.fragment.localedit

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.sysalor.editor.view.editor.EditorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LocalEditFragment.initEditorView(context: FragmentActivity) {
    binding?.viewLoading?.root?.visibility = View.VISIBLE

    val source = withContext(Dispatchers.IO) {
        decodeSource(context)
    } ?: run {
        activity?.finish()
        return
    }

    val editor = EditorView(context, source, projectPath)
    val localEditLayer = withContext(Dispatchers.IO) {
        createLocalEditLayer(editor, source)
    }

    editor.addLayer(localEditLayer)
    binding?.flContainer?.addView(editor, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    editor.enableAuxLine = false
    editor.currFun = EditorView.Fun.LOCAL_EDIT
    this.editorView = editor
    this.localLayer = localEditLayer
    this.sourceBitmap = source

    binding?.viewLoading?.root?.visibility = View.GONE
    editor.undoStackLiveData?.observe(this, Observer {
        // Undo is marked selectable only once the stack holds two or more entries.
        binding?.ivUndo?.isSelected = it.size > 1
        updateUI()
    })
    editor.redoStackLiveData?.observe(this, Observer {
        binding?.ivRedo?.isSelected = it.isNotEmpty()
        updateUI()
    })

    // Runs last, after editorView is assigned and both observers are registered.
    addStepItem()
}
