/*
 * Routes the graffiti material list's callbacks back into GraffitiFragment. A load-more request
 * reloads materials for the fragment's current drawMode, a failure callback marks the adapter's
 * load-more as failed, and a long click on an item child forwards that item and its position to
 * the fragment.
 */
package com.sysalor.editor.fragment.graffiti

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.editor.bean.MaterialDataItemBean
import functional.Callback
import app.adapter.listener.LoadMoreRequestListener
import app.adapter.listener.OnItemChildLongClickListener2

class GraffitiFragmentCallbacks(
    val graffitiFragment: GraffitiFragment
) : Callback<Any?>, LoadMoreRequestListener, OnItemChildLongClickListener2 {

    override fun onLoadMore() {
        graffitiFragment.loadMaterials(graffitiFragment.drawMode)
    }

    override fun accept(t: Any?) {
        graffitiFragment.materialAdapter?.loadMoreModule?.loadMoreFail()
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null adapter yields null here, but a non-null item of another type makes the cast
        // throw ClassCastException.
        graffitiFragment.clickMaterialAdapterItem(
            graffitiFragment.materialAdapter?.getItem(position) as MaterialDataItemBean?,
            position
        )
    }
}
