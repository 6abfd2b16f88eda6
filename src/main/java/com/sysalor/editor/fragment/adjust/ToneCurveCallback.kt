/*
 * Applies tone-curve edits. Given a channel type and control points, it stores the points in the
 * CurveParams, when present, and on the fragment's tone curve filter. It then asks the GL image to
 * redraw, all inside a coroutine on the IO dispatcher.
 */
package com.sysalor.editor.fragment.adjust

import android.graphics.PointF
import com.sysalor.editor.view.editor.params.curve.CurveParams
import kotlinx.coroutines.Dispatchers

internal class ToneCurveCallback(
    private val fragment: AdjustFragment,
    private val curveParams: CurveParams?,
) : (Int, Array<PointF>) -> Unit {

    override fun invoke(type: Int, pointFs: Array<PointF>) {
        fragment.launch(Dispatchers.IO) {
            // 0 is the RGB composite and 1 to 3 are red, green and blue; any other type only
            // triggers a redraw.
            when (type) {
                0 -> {
                    curveParams?.compositePoints = pointFs
                    fragment.toneCurveFilter.rgbCompositeControlPoints = pointFs
                }
                1 -> {
                    curveParams?.redPoints = pointFs
                    fragment.toneCurveFilter.redControlPoints = pointFs
                }
                2 -> {
                    curveParams?.greenPoints = pointFs
                    fragment.toneCurveFilter.greenControlPoints = pointFs
                }
                3 -> {
                    curveParams?.bluePoints = pointFs
                    fragment.toneCurveFilter.blueControlPoints = pointFs
                }
            }
            fragment.binding?.glImage?.requestRender()
        }
    }
}
