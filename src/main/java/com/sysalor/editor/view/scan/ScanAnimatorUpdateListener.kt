/*
 * Animates a ScanView from one ValueAnimator, and the constructor's mode picks the effect. Mode 0
 * zooms about the view's centre while easing the translation from fitStartX/fitStartY down to
 * zero. Any other mode rebuilds skewMatrix so that a centred skewWidth by skewHeight rectangle
 * morphs between the four skewPoints and its own corners, then refreshes the view. The animator
 * must supply Float values, because animatedValue is cast to Float.
 */
package com.sysalor.editor.view.scan

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.PointF

class ScanAnimatorUpdateListener constructor(
    private val scanView: ScanView,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val scale = animation.animatedValue as Float
                // animatedFraction runs from 0 to 1, so at fraction 0.25 the translation is 75% of
                // fitStartX/fitStartY, and it reaches zero when the animation ends.
                val value = 1 - animation.animatedFraction
                scanView.setScale(
                    scale,
                    scanView.toX(scanView.width / 2.0f),
                    scanView.toY(scanView.height / 2.0f)
                )
                scanView.setTranslation(
                    scanView.fitStartX * value,
                    scanView.fitStartY * value
                )
            }
            else -> {
                // Here the animated value is a blend weight: 1 puts the warped corners on the
                // rectangle and 0 puts them on the skew points.
                val scale = animation.animatedValue as Float

                //skewParams
                val randomSkewWidth = scanView.skewWidth
                val randomSkewHeight = scanView.skewHeight
                val randomSkewPoints = scanView.skewPoints
                scanView.skewWidth = randomSkewWidth
                scanView.skewHeight = randomSkewHeight
                scanView.skewPoints = randomSkewPoints
                val canvasWidth = scanView.width
                val canvasHeight = scanView.height

                // The rectangle is centred in the view: a width of 1080 with skewWidth 800 gives
                // left 140 and right 940.
                val left = (canvasWidth - randomSkewWidth) / 2.0f
                val top = (canvasHeight - randomSkewHeight) / 2.0f
                val right = left + randomSkewWidth
                val bottom = top + randomSkewHeight

                val tvX = scanView.toX(left)
                val tvY = scanView.toY(top)

                val trX = scanView.toX(right)
                val trY = scanView.toY(top)

                val brX = scanView.toX(right)
                val brY = scanView.toY(bottom)

                val blX = scanView.toX(left)
                val blY = scanView.toY(bottom)

                val dsts = floatArrayOf(tvX, tvY, trX, trY, brX, brY, blX, blY)
                // Each target corner mixes a rectangle corner with a skew point: scale 0.5, tvX
                // 100 and skewPoints[0].x 60 give 80. The index order 0, 1, 3, 2 means skewPoints
                // runs top-left, top-right, bottom-left, bottom-right.
                val srcs = floatArrayOf(
                    tvX * scale + randomSkewPoints[0].x * (1 - scale), tvY * scale + randomSkewPoints[0].y * (1 - scale),
                    trX * scale + randomSkewPoints[1].x * (1 - scale), trY * scale + randomSkewPoints[1].y * (1 - scale),
                    brX * scale + randomSkewPoints[3].x * (1 - scale), brY * scale + randomSkewPoints[3].y * (1 - scale),
                    blX * scale + randomSkewPoints[2].x * (1 - scale), blY * scale + randomSkewPoints[2].y * (1 - scale),
                )
                val skewWarpMatrix = Matrix()
                skewWarpMatrix.setPolyToPoly(dsts, 0, srcs, 0, 4)

                val skewMatrix = scanView.skewMatrix
                // skewMatrix belongs to the view and is reset in place. The translate to the
                // top-left corner is applied before the warp.
                skewMatrix.reset()
                skewMatrix.postTranslate(tvX, tvY)
                skewMatrix.postConcat(skewWarpMatrix)
                scanView.refresh()
            }
        }
    }
}
