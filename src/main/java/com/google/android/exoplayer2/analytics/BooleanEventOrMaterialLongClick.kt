/*
 * Wraps one boolean flag and an untyped owner so that a single class can serve two roles. It can
 * be dispatched through a ListenerSet to an AnalyticsListener, or it can be registered as an
 * item-child long-click listener on a BaseQuickAdapter. Each entry point casts owner to the type
 * it needs, so an instance should only reach the entry point that matches the constructor that
 * built it. In the long-click path, flag decides whether a package's detail screen is opened.
 */
package com.google.android.exoplayer2.analytics

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.bean.db.isTemplateTextMaterial
import com.sysalor.material.ui.activity.BaseMaterialActivity
import com.sysalor.material.ui.fragment.MaterialCenterManagerFragment
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.MaterialListFragmentFactory
import com.google.android.exoplayer2.util.ListenerSet

import app.adapter.listener.OnItemChildLongClickListener2

/**
 * Type picks the behaviour. Types 0-2 and any other value forward a boolean player event to an
 * analytics listener. Type 4 is the long-click form that holds a fragment.
 */
class BooleanEventOrMaterialLongClick private constructor(
    private val type: Int,
    private val owner: Any?,
    private val flag: Boolean
) :
    ListenerSet.Event<Any>, OnItemChildLongClickListener2 {
    /**
     * Event form: owner is the event time handed to every listener, and type selects the callback
     * invoke makes.
     */
    constructor(eventTime: AnalyticsListener.EventTime?, flag: Boolean, type: Int) : this(
        type,
        eventTime,
        flag
    )

    /**
     * Long-click form: type is fixed at 4, and owner is the fragment whose activity hosts the
     * detail screen.
     */
    constructor(flag: Boolean, fragment: MaterialCenterManagerFragment?) : this(
        4,
        fragment,
        flag
    )

    /**
     * Forwards a boolean player event: 0 loading, 1 playing, 2 shuffle mode, any other type skip
     * silence.
     */
    override fun invoke(listener: Any) {
        // These casts fail if an instance built with the fragment constructor is dispatched as an
        // event.
        val eventTime = owner as AnalyticsListener.EventTime
        val analyticsListener = listener as AnalyticsListener
        when (type) {
            // Both the older and the newer loading callback receive the same value, so a listener
            // that overrides either one is notified.
            0 -> {
                analyticsListener.onLoadingChanged(eventTime, flag)
                analyticsListener.onIsLoadingChanged(eventTime, flag)
            }

            1 -> analyticsListener.onIsPlayingChanged(eventTime, flag)

            2 -> analyticsListener.onShuffleModeChanged(eventTime, flag)

            else -> analyticsListener.onSkipSilenceEnabledChanged(eventTime, flag)
        }
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = owner as MaterialCenterManagerFragment

        // The cast assumes that the adapter holds MaterialCenterMultiple items; a row without a
        // package bean does nothing.
        val data: MaterialCenterMultiple = adapter.getItem(position) as MaterialCenterMultiple
        val materialPackageBean = data.materialPackageBean

        if (materialPackageBean != null) {
            // Template text materials and graffiti packages never open a detail screen on long
            // click.
            if (materialPackageBean.isTemplateTextMaterial()
                || materialPackageBean.categoryId == MaterialCategory.Graffiti.categoryid
            ) {
                return
            }

            // When flag is false, the long click does nothing.
            if (flag && materialPackageBean != null) {
                if (fragment.activity is BaseMaterialActivity) {
                    fragment.activity as BaseMaterialActivity
                }

                // If the factory returns null, the click is ignored.
                val materialDetailFragment = MaterialListFragmentFactory().getMaterialDetailFragment(
                    materialPackageBean
                ) ?: return

                // The safe calls skip the transaction when the fragment has no activity.
                fragment.activity?.supportFragmentManager?.beginTransaction()?.apply {
                    // Slide-in plays on enter and slide-out on pop; the exit and pop-enter slots
                    // are 0, so the screen underneath does not animate.
                    setCustomAnimations(R.anim.material_slide_in, 0, 0, R.anim.material_slide_out)
                    add(R.id.fl_detail_content, materialDetailFragment)
                    // The detail is added over the container rather than replacing it, and back
                    // pops it to reveal what was there before.
                    addToBackStack(materialDetailFragment.javaClass.simpleName)
                    commit()
                }
            }
        }
    }
}
