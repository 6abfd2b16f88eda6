/*
 * Clears the cached text layer, then starts the text editor, whose result returns under
 * REQUEST_TEXT.
 */
package com.sysalor.editor.fragment

import com.sysalor.editor.activity.TextEditActivityObj
import com.sysalor.editor.cache.LayerCache

fun openTextEditor(fragment: EditorHomeFragment) {
    LayerCache.layerData = null
    TextEditActivityObj.startActivityForResult(fragment, EditorHomeFragment.REQUEST_TEXT)
}
