/*
 * Runs initView and then loadData at most once per view, and only once a view exists and the
 * fragment is not hidden. onViewCreated stores the view, while onResume and onHiddenChanged each
 * try the setup, so it runs on whichever comes first.
 */
package com.sysalor.editor.fragment.replacebg.base

import android.os.Bundle
import android.view.View
import com.sysalor.editor.fragment.BaseFragment

abstract class BaseReplaceBgFragment : BaseFragment() {

    private var bgLoaded = false
    private var rootView2: View? = null

    override fun onDestroyView() {
        // Clearing the flag makes a recreated view run the setup again.
        bgLoaded = false
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Initialize once, when the fragment first becomes visible
        if (!bgLoaded && !isHidden) {
            rootView2?.let {
                initView(it)
                loadData()
                bgLoaded = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!bgLoaded && !isHidden) {
            rootView2?.let {
                initView(it)
                loadData()
                bgLoaded = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootView2 = view
    }

}
