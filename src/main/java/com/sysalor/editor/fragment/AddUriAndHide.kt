/*
 * Adds the Uri as an editing step through the fragment's fragmentSwitch, then hides the fragment;
 * if fragmentSwitch is null, neither call happens.
 */
package com.sysalor.editor.fragment

import android.net.Uri

fun addUriAndHide(fragment: EditorHomeFragment, uri: Uri) {
    fragment.fragmentSwitch?.addStepItem(uri)
    fragment.fragmentSwitch?.hideFragment()
}
