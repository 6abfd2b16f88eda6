/*
 * Draws a row of six indicator bars inside an inflated ConstraintLayout and marks one as selected
 * by colour and width. Each constructor calls init once, which reads colours and widths from
 * styled attributes, collects the bars and selects the first one. Colour changes are staged in a
 * ConstraintSet cloned from the layout and applied inside a delayed transition. Width changes
 * bypass the set and are animated directly on each bar's layout params.
 */
package com.prirara.retouch.view.widget.indicator

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.prirara.retouch.R
import interpolator.EaseInterpolator

class IndicatorView : LinearLayout {
    /**
     * Index into indicatorItems of the bar shown as selected; init resets it to 0 at its end.
     */
    private var selectedIndex = DEFAULT_INDEX
    private lateinit var rootView: ConstraintLayout
    private var selectColor: Int = Color.WHITE
    private var normalColor: Int = Color.GRAY
    /**
     * Widths are in pixels and are cut to whole pixels with toInt before animating, so 16.5f
     * becomes 16.
     */
    private var selectItemWidth: Float = 20f
    private var normalItemWidth: Float = 10f

    /**
     * Cloned from rootView in init, so applying it keeps every existing constraint and only
     * changes the colour values set on it.
     */
    private val constraintSet = ConstraintSet()

    /**
     * Filled by init in layout order, so positions 0 to 5 match item_1 to item_6.
     */
    private val indicatorItems = ArrayList<View>()

    constructor(context: Context) : super(context) {
        // No AttributeSet is passed here, so values come only from the theme or from the fallbacks
        // given in init.
        init(context.obtainStyledAttributes(0, R.styleable.IndicatorView))

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context.obtainStyledAttributes(attrs, R.styleable.IndicatorView))

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(
            context.obtainStyledAttributes(
                attrs, R.styleable.IndicatorView, 0, 0
            )
        )
    }

    /**
     * Both rootView and indicatorItems are set only here, so this must finish before either is
     * used; a null TypedArray skips straight to inflation and keeps the field defaults.
     */
    private fun init(ta: TypedArray?) {
        ta?.run {
            normalColor = getColor(R.styleable.IndicatorView_normalColor, Color.GRAY)
            selectColor = getColor(R.styleable.IndicatorView_selectColor, Color.WHITE)
            // A missing attribute falls back to a dimension resource, not to the field
            // initialisers of 10 and 20.
            normalItemWidth =
                getDimension(R.styleable.IndicatorView_indicatorNormalWidth, resources.getDimension(R.dimen.dp_5))
            selectItemWidth =
                getDimension(R.styleable.IndicatorView_indicatorSelectItemWidth, resources.getDimension(R.dimen.dp_16))
            getInteger(R.styleable.IndicatorView_indicatorCount, 5)
        }

        // Recycled only after every read, since a TypedArray cannot be read once it is recycled.
        ta?.recycle()

        // With attachToRoot true the returned view is this LinearLayout, so the lookups below
        // search its inflated children.
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_indicator_view_content, this, true)

        // The !! makes construction fail with a NullPointerException if the layout lacks this id.
        rootView = contentView.findViewById<ConstraintLayout>(R.id.cl_indicator_content)!!

        constraintSet.clone(rootView)

        indicatorItems.add(contentView.findViewById<View>(R.id.item_1)!!)
        indicatorItems.add(contentView.findViewById<View>(R.id.item_2)!!)
        indicatorItems.add(contentView.findViewById<View>(R.id.item_3)!!)
        indicatorItems.add(contentView.findViewById<View>(R.id.item_4)!!)
        indicatorItems.add(contentView.findViewById<View>(R.id.item_5)!!)
        indicatorItems.add(contentView.findViewById<View>(R.id.item_6)!!)



        // With selectedIndex still 0, this resets the first bar to the normal colour and width
        // just before the block below selects it again.
        if (selectedIndex >= 0 && selectedIndex < indicatorItems.size) {
            val deSelectIndicatorItem = indicatorItems[selectedIndex]
            // The custom attribute name BackgroundColor makes ConstraintSet call
            // setBackgroundColor on the bar when the set is applied.
            constraintSet.setColorValue(deSelectIndicatorItem.id, "BackgroundColor", normalColor)
            animateItemWidth(normalItemWidth.toInt(), deSelectIndicatorItem)
        }

        if (indicatorItems.size > 0) {
            val selectIndicatorItem = indicatorItems[0]
            constraintSet.setColorValue(selectIndicatorItem.id, "BackgroundColor", selectColor)
            animateItemWidth(selectItemWidth.toInt(), selectIndicatorItem)
        }

        selectedIndex = 0
        // Called before constraintSet.applyTo so that changes made to rootView in this frame are
        // animated rather than applied at once.
        TransitionManager.beginDelayedTransition(rootView, null)
        constraintSet.applyTo(rootView)
    }

    private companion object {
        const val DEFAULT_INDEX = 0

        /**
         * 动画控制宽度
         */
        private fun animateItemWidth(newWidth: Int, view: View) {
            // Starts from the bar's current layout width, so a bar that is still animating
            // continues from its present size.
            val valueAnim = ValueAnimator.ofInt(view.layoutParams.width, newWidth)
            valueAnim.duration = 300L
            valueAnim.addUpdateListener { animation ->
                view.layoutParams.width = animation.animatedValue as Int
                view.requestLayout()
            }
            valueAnim.interpolator = EaseInterpolator(1)
            valueAnim.start()
        }

    }

}
