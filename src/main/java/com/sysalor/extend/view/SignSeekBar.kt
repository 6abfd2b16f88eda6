/*
 * Draws a horizontal track with evenly spaced tick dots, a ring-shaped thumb and value labels, and
 * lets the user drag or tap to pick a value. onMeasure lays out trackRect and the tick x
 * positions. onTouchEvent moves thumbCenterX through moveThumbTo while dragging and calls
 * snapToTick on release, and onDraw paints everything from thumbCenterX and trackRect. Progress
 * comes from the thumb's fraction along the track: either linearly between starProgress and maxNum
 * or, when regularProgresses holds values, as the entry at the nearest tick index. Each progress
 * recomputation is reported to onProgressChangedListener and followed by invalidate().
 */
package com.sysalor.extend.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import app.crop.SeekBarTask
import com.sysalor.extend.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 *
 * 带刻度的拖拽条
 */
class SignSeekBar @JvmOverloads constructor(
    /**
     * 上下文
     */
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    /**
     * Passed as the defStyleRes argument of obtainStyledAttributes in init.
     */
    companion object {
        const val ZERO = 0
    }

    /*********自定义参数***********/
    private var thumbWidth = 42.0f          //拖动游标尺寸
    private var trackHeight = 12.0f         //线条高度
    /**
     * Width of the thumb ring; onDraw draws the inner disc with radius thumbWidth/2 minus this
     * value.
     */
    private var thumbStrokeWidth =          //拖动游标宽度
        trackHeight / 2.0f
    private var trackRound = 6.0f           //线条圆角
    /**
     * Counts intervals, not dots: onMeasure places subNum+1 ticks, and the snap distance and the
     * regular-value index are both scaled by it.
     */
    var subNum = 4                  //刻度数量
    private var signTextSize: Int = 30      //刻度值字体大小
    private var signWidth = 20.0f           //刻度尺寸
    private var trackFirstColor = -0x1      //进度条线2颜色
    private var trackSecondColor =          //进度条线1颜色
        -0x1000000
    private var trackMargin = 0f                    //进度条线头尾缩进值
    private var thumbColor = -0x10000       //拖动游标内环颜色
    private var signFirstColor = -0x10000   //进度西端左刻度颜色
    private var signSecondColor = -0x1      //进度西端右刻度颜色
    private var signTextColor = -0x1        //刻度字体颜色（当前）
    private var signTextColor02 = -0x777778 //刻度字体颜色（非当前）
    private var isShowNoCurSign = true      //是否显示非当前刻度的字
    private var signTextMargin = 9.0f       //刻度字体边距
    private var signTextGravity = "top"     //刻度字体位置
    /**
     * Upper end of the linear range; the thumb's 0..1 fraction along the track maps onto
     * starProgress..maxNum.
     */
    var maxNum = 200                //最大值（带刻度总数不用）
    /**
     * Writing this field does not move the thumb or call the listener; onDraw reads it only in the
     * single-label mode, and the thumb position comes from thumbCenterX.
     */
    @JvmField var progress = 0                    //刻度值（刻度总数不用）
    var starProgress = 0            //开始值（刻度总数不用）



    /**
     * When non-empty, replaces the linear range: the tick at index i shows and yields
     * regularProgresses[i], with i running 0..subNum.
     */
    val regularProgresses = ArrayList<Int>() //非均匀分布刻度值（刻度总数不用）
    private var appendStr = ""                     //刻度值附加字符
    /*********自定义参数***********/

    //拖拽条的x轴
    var thumbCenterX = thumbWidth / 2.0f + trackMargin


    //拖拽条拖拽进度的位置线段
    val trackRect = RectF()
    //拖拽条的y轴
    private var thumbCenterY = 0F

    /**
     * Vertical middle of trackRect, set in onMeasure; tick dots and tick labels are centred on it.
     */
    private var trackCenterY = 0F


    //判断是否再拖动区域内
    private var isThumbPressed = false

    /**
     * 运动拖动触摸偏移
     */
    private var touchOffsetX = 0f


    /**
     * Stays null when the view is built with a null context, in which case onDraw paints nothing
     * of its own.
     */
    private var paint: Paint? = null

    /**
     * Optional; every progress recomputation in moveThumbTo and snapToTick calls it, even when the
     * value did not change.
     */
    var onProgressChangedListener: OnProgressChangedListener? = null  //进度监听

    /**
     * When true, a release that did not start on the thumb moves it to the tapped x if the tap
     * lies in the thumb's vertical band, then snaps.
     */
    private var isClickMove = true    //是否支持点击移动（支持等分刻度）

    /**
     * Fraction of one tick interval used as snap distance. Example: a 400 px track with subNum 4
     * and ratio 0.5 gives snapThreshold 50, so every point on the track is within reach of some
     * tick.
     */
    private var signRangeRatio = 0.5f // 控制“靠近刻度点”的有效范围

    /**
     * Rebuilt on every onMeasure; empty before the first layout, so until then nothing snaps and
     * no ticks or tick labels are drawn.
     */
    private val tickPositions = ArrayList<Float>() // 0~subNum 的每个 tick 的 x 坐标

    /**
     * Zero until the first onMeasure, so a snap before layout only matches a thumb lying exactly
     * on a tick.
     */
    private var snapThreshold = 0f

    /**
     * Reads the styled attributes, then sets the starting progress and creates the paint; all of
     * it, paint creation included, is skipped when context is null.
     */
    init {
        if (context != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SignSeekBar,
                defStyleAttr, ZERO
            )
            thumbWidth = typedArray.getDimension(
                R.styleable.SignSeekBar_thumbWidth,
                thumbWidth
            ) //拖动游标大小
            trackHeight = typedArray.getDimension(
                R.styleable.SignSeekBar_trackHeight,
                trackHeight
            ) //线条高度
            // Falls back to half of the trackHeight just read from the attributes, not to the
            // field's initial value.
            thumbStrokeWidth =
                typedArray.getDimension(
                    R.styleable.SignSeekBar_thumbStrokeWidth,
                    trackHeight / 2.0f
                ) //拖动游标宽度
            // Same fallback as the stroke width, so by default the corner radius is half the track
            // height and the track ends are fully rounded.
            trackRound =
                typedArray.getDimension(
                    R.styleable.SignSeekBar_trackRound,
                    trackHeight / 2.0f
                ) //线条圆角
            subNum = typedArray.getInt(R.styleable.SignSeekBar_subNum, subNum) //刻度数量
            signTextSize =
                typedArray.getDimensionPixelSize(
                    R.styleable.SignSeekBar_signTextSize,
                    signTextSize
                ) //刻度字体大小
            trackFirstColor =
                typedArray.getColor(
                    R.styleable.SignSeekBar_trackFirstColor,
                    trackFirstColor
                ) //进度条颜色
            trackSecondColor =
                typedArray.getColor(
                    R.styleable.SignSeekBar_trackSecondColor,
                    trackSecondColor
                ) //进度条颜色

            trackMargin =
                typedArray.getDimension(
                    R.styleable.SignSeekBar_trackMargin,
                    trackMargin
                )
            thumbColor = typedArray.getColor(
                R.styleable.SignSeekBar_thumbColor,
                thumbColor
            ) //拖动游标内环颜色
            signWidth = typedArray.getDimension(
                R.styleable.SignSeekBar_signWidth,
                signWidth
            ) //刻度尺寸
            signFirstColor =
                typedArray.getColor(
                    R.styleable.SignSeekBar_signFirstColor,
                    signFirstColor
                ) //刻度颜色
            signSecondColor =
                typedArray.getColor(
                    R.styleable.SignSeekBar_signSecondColor,
                    signSecondColor
                ) //刻度颜色
            signTextColor =
                typedArray.getColor(
                    R.styleable.SignSeekBar_signTextColor,
                    signTextColor
                ) //刻度字体颜色（当前）

            signTextColor02 =
                typedArray.getColor(
                    R.styleable.SignSeekBar_signTextColor02,
                    signTextColor02
                ) //刻度字体颜色（非当前）
            signTextMargin =
                typedArray.getDimension(
                    R.styleable.SignSeekBar_signTextMargin,
                    signTextMargin
                ) //刻度字体边距


            maxNum = typedArray.getInt(R.styleable.SignSeekBar_maxNum, maxNum) //最大值

            starProgress = typedArray.getInt(R.styleable.SignSeekBar_starProgress, starProgress)


            signRangeRatio = typedArray.getFloat(R.styleable.SignSeekBar_signRangeRatio, signRangeRatio)
            isShowNoCurSign =
                typedArray.getBoolean(
                    R.styleable.SignSeekBar_isShowNoCurSign,
                    isShowNoCurSign
                ) //是否显示非当前刻度
            appendStr =
                typedArray.getString(R.styleable.SignSeekBar_appendStr) ?: appendStr //刻度值附加字符
            signTextGravity =
                typedArray.getString(R.styleable.SignSeekBar_signTextGravity)
                    ?: signTextGravity //刻度字体位置

            isClickMove =
                typedArray.getBoolean(
                    R.styleable.SignSeekBar_isClickMove,
                    isClickMove
                ) //是否支持点击移动

            //解析非均匀分布刻度值
            val regularProgressStr =
                typedArray.getString(R.styleable.SignSeekBar_regularProgress)
            // Surrounding spaces are ignored. Entries that fail to parse are dropped
            // without notice. The following values then shift to lower indices.
            if (!regularProgressStr.isNullOrEmpty()) {
                val progressStrings =
                    regularProgressStr.split(",")
                for (i in progressStrings.indices) {
                    try {
                        regularProgresses.add(progressStrings[i].trim().toInt())
                    } catch (e: Exception) {
                    }
                }
            }

            //回收
            typedArray.recycle()

            //默认参数值
            thumbCenterX = thumbWidth / 2.0f + trackMargin
            //初始化刻度
            progress = if (regularProgresses.isNullOrEmpty()) {
                // The thumb still starts at the track's left end; this starting progress is not
                // turned into a thumb position.
                starProgress
            } else {
                regularProgresses[0]
            }
            //强制从左到右布局
            layoutDirection = LAYOUT_DIRECTION_LTR

            // Anti-aliasing and round caps apply to every shape drawn with this single shared
            // paint; onDraw changes only its color and text size.
            paint = Paint()
            paint?.isAntiAlias = true
            paint?.strokeCap = Paint.Cap.ROUND
        }

    }


    /**
     * Moves the thumb onto the first tick, scanning left to right, whose distance is within
     * snapThreshold, either at once or over a 200 ms linear animation. Example: ticks at left+0,
     * 100, 200, threshold 50, thumb at left+130 snaps to left+100, and with start 0 and max 200
     * over 400 px progress becomes 50. If no tick is close enough, nothing changes and no callback
     * fires.
     */
    fun snapToTick(animate: Boolean) {
        var closestIndex = -1

        for ((i, pos) in tickPositions.withIndex()) {
            // Stops at the first hit, so a point exactly midway between two ticks goes to the left
            // one.
            if (abs(thumbCenterX - pos) <= snapThreshold) {
                closestIndex = i
                break
            }
        }

        if (closestIndex > -1) {
            if (animate) {
                ValueAnimator.ofFloat(thumbCenterX, tickPositions[closestIndex]).apply {
                    duration = 200
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        thumbCenterX = it.animatedValue as Float

                        // Clamped on every frame, then progress is recomputed and the listener
                        // notified, so a listener receives many calls during one animation.
                        if (thumbCenterX > trackRect.right) {
                            thumbCenterX = trackRect.right
                        }

                        if (thumbCenterX < trackRect.left) {
                            thumbCenterX = trackRect.left
                        }
                        // 更新进度
                        progress = if (regularProgresses.isNullOrEmpty()) {
                            (starProgress + ((maxNum - starProgress).toFloat() * ((thumbCenterX - trackRect.left) / trackRect.width()))).roundToInt()
                        } else {
                            // Rounding the scaled fraction turns the x position into the nearest
                            // tick index, from 0 to subNum.
                            regularProgresses[((subNum).toFloat() * ((thumbCenterX - trackRect.left) / trackRect.width())).roundToInt()]
                        }

                        onProgressChangedListener?.onProgressChanged(this@SignSeekBar, progress)

                        invalidate() // 或者 requestLayout()，根据需要
                    }
                    start()
                }
            } else {
                // Immediate path: the same progress formula and callback as the animated one,
                // applied once.
                thumbCenterX =
                    tickPositions[closestIndex]

                // 同步更新进度（不然进度文本不会变）
                progress = if (regularProgresses.isNullOrEmpty()) {
                    (starProgress + ((maxNum - starProgress).toFloat() * ((thumbCenterX - trackRect.left) / trackRect.width()))).roundToInt()
                } else {
                    regularProgresses[((subNum).toFloat() * ((thumbCenterX - trackRect.left) / trackRect.width())).roundToInt()]
                }

                onProgressChangedListener?.onProgressChanged(this@SignSeekBar, progress)

                invalidate() // 或者 requestLayout()，根据需要
            }
        }
    }

    /**
     * 绘制
     *
     * @param canvas canvas
     */
    override fun onDraw(canvas: Canvas) {
        val paint = this.paint

        paint?.color = trackSecondColor
        //-------绘制右侧线条
        if (paint != null) {
            // The right part is drawn first, in trackSecondColor from the thumb to the end; the
            // left part then covers the start up to the thumb in trackFirstColor.
            canvas.drawRoundRect(
                thumbCenterX, //左
                trackRect.top, //上
                trackRect.right, //右
                trackRect.bottom, //下
                trackRound, trackRound, //圆角
                paint
            )
        }

        //-------绘制左侧线条
        paint?.color = trackFirstColor
        //左，上，右，下
        if (paint != null) {
            canvas.drawRoundRect(
                trackRect.left,
                trackRect.top,
                thumbCenterX,
                trackRect.bottom,
                trackRound,
                trackRound,
                paint
            )
        }

        //----------绘制刻度------------
        if (paint != null) {
            // Ticks at or left of the thumb take signFirstColor, the rest signSecondColor.
            tickPositions.forEach { x ->
                if (x <= thumbCenterX) {
                    paint.color = signFirstColor
                } else {
                    paint.color = signSecondColor
                }
                canvas.drawCircle(x, trackCenterY, signWidth / 2, paint)
            }
        }



        //---------绘制拖拽按钮--------------
        if (paint != null) {
            // The thumb is a full disc in trackFirstColor covered by a smaller disc in thumbColor,
            // leaving a ring thumbStrokeWidth wide.
            paint.color = trackFirstColor
            canvas.drawCircle(thumbCenterX, thumbCenterY, thumbWidth / 2, paint)
            paint.color = thumbColor
            canvas.drawCircle(thumbCenterX, thumbCenterY, (thumbWidth / 2 - thumbStrokeWidth), paint)
        }

        //----------------绘制刻度值------------
        //显示非当前刻度字体颜色
        if (isShowNoCurSign) {
            if (paint != null) {
                //设置统一字体大小
                paint.textSize = signTextSize.toFloat()
                // Labels every tick with the value computed from that tick's own fraction, by the
                // same rules as progress.
                tickPositions.forEach { x ->
                    //显示的当前刻度颜色
                    if (x == thumbCenterX) {
                        // An exact float match, so the highlight appears only when thumbCenterX
                        // was set from this tick's position, as snapToTick does.
                        paint.color = signTextColor
                    } else {
                        //颜色
                        paint.color = signTextColor02
                    }
                    //计算offset
                    val offset =
                        (x - trackRect.left) / trackRect.width()
                    //进度值
                    val progressValue = if (regularProgresses.isNullOrEmpty()) {
                        (starProgress + ((maxNum - starProgress).toFloat() * offset)).roundToInt()
                    } else {
                        regularProgresses[((subNum).toFloat() * offset).roundToInt()]
                    }
                    //测量文字边界
                    val bounds = Rect()
                    // Only the width of the measured bounds is used, to centre the label
                    // horizontally on the tick.
                    paint.getTextBounds(
                        (progressValue.toString() + appendStr),
                        0,
                        (progressValue.toString() + appendStr).length,
                        bounds
                    )
                    //字体度量
                    val fm = paint.fontMetricsInt
                    //绘制文字
                    canvas.drawText(
                        (progressValue.toString() + appendStr),
                        x - bounds.width() / 2f,
                        (if (signTextGravity == "bottom") {
                            // The label's centre line sits half a thumb, the margin and half the
                            // text size beyond the track centre; signTextSize / 2 is integer
                            // division. The added term equals -(fm.top + fm.bottom) / 2, which
                            // shifts the baseline so the font's top-to-bottom box is centred on
                            // that line.
                            trackCenterY + thumbWidth / 2 + signTextMargin + signTextSize / 2
                        } else {
                            //显示在顶部
                            trackCenterY - thumbWidth / 2 - signTextMargin - signTextSize / 2
                        }) + ((-fm.top) - (fm.bottom + (-fm.top)) / 2),
                        paint
                    )
                }
            }
        } else {
            //显示当前字体颜色
            paint?.color = signTextColor
            //设置字体大小
            paint?.textSize = signTextSize.toFloat()
            // Single-label mode: only the current progress is drawn, following the thumb rather
            // than a tick, with the same vertical placement around thumbCenterY.
            if (paint != null) {
                //测量文字边界
                val bounds = Rect()
                paint.getTextBounds(
                    (progress.toString() + appendStr),
                    0,
                    (progress.toString() + appendStr).length,
                    bounds
                )
                //字体度量
                val fm = paint.fontMetricsInt
                //绘制文字
                canvas.drawText(
                    (progress.toString() + appendStr),
                    thumbCenterX - bounds.width() / 2f,
                    (if (signTextGravity == "bottom") {
                        thumbCenterY + thumbWidth / 2 + signTextMargin + signTextSize / 2
                    } else {
                        //显示在顶部
                        thumbCenterY - thumbWidth / 2 - signTextMargin - signTextSize / 2
                    }) + ((-fm.top) - (fm.bottom + (-fm.top)) / 2),
                    paint
                )
            }
        }

        super.onDraw(canvas)
    }

    /**
     * 计算进度条区域与刻度位置
     *
     * @param widthMeasureSpec  widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super fills measuredWidth and measuredHeight from the specs; the track and ticks below
        // are derived from them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = measuredHeight.toFloat()

        // Places the track centre half a thumb from the edge. Example: thumbWidth 42 and
        // trackHeight 12 give top 15, so the track centre is at 21, the thumb's radius.
        var top = (thumbWidth - trackHeight) / 2f
        var bottom = height - top

        // With labels below, the track sits at the top so the thumb touches the top edge;
        // otherwise it sits at the bottom, leaving room above for labels. Example: height 100 with
        // the defaults gives a track from 15 to 27 or from 73 to 85.
        if (signTextGravity == "bottom") {
            bottom = top + trackHeight
        } else {
            top = bottom - trackHeight
        }

        // A horizontal inset of half a thumb plus trackMargin keeps the thumb inside the view at
        // both ends and matches the initial thumbCenterX.
        val left = thumbWidth / 2f + trackMargin
        val right = measuredWidth - thumbWidth / 2f - trackMargin




// 最终更新 trackRect
        trackRect.set(left, top, right, bottom)
        // subNum is the divisor here and for itemWidth below.
        snapThreshold = (trackRect.width() / subNum) * signRangeRatio
        this.trackCenterY = (this.trackRect.bottom + this.trackRect.top) / 2.0f
        thumbCenterY = trackCenterY

    // 重新计算 tick X 坐标
        tickPositions.clear()
        val itemWidth = trackRect.width() / subNum
        // The inclusive range gives subNum+1 ticks, the first at trackRect.left and the last at
        // trackRect.right up to float rounding.
        for (i in 0..subNum) {
            val x = left + i * itemWidth
            tickPositions.add(x)
        }
    }


    /**
     * 处理事件拦截，以及进度回调
     *
     * @param event event
     * @return boolean
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled view returns false, so it does not receive the rest of the gesture.
        if (!isEnabled) { //不可用
            return false
        }

        val action: Int? = event?.actionMasked

        // The grab area is a square of side thumbWidth centred on the thumb.
        var padding = this.thumbWidth
        if (action == MotionEvent.ACTION_DOWN) { //-----按下
            //禁止父类拦截事件
            parent.requestDisallowInterceptTouchEvent(true)
            // A press counts only if it lands inside that square. touchOffsetX then keeps the grab
            // point under the finger, so the thumb does not jump to the finger's x when dragging
            // starts.
            isThumbPressed =
                !(!isEnabled
                        || event!!.x < thumbCenterX - padding / 2.0f
                        || event.x > padding / 2.0f + thumbCenterX || event.y < thumbCenterY - padding / 2.0f
                        || event.y > padding / 2.0f + thumbCenterY)
            //是否被按下着
            //运动偏移数值
            touchOffsetX = thumbCenterX - event?.x!!
        } else if (action == MotionEvent.ACTION_MOVE) { //-----拖动
            //获得拖动位置
            if (isThumbPressed) {
                // Adding the offset back moves the thumb by the finger's travel; moves after a
                // press outside the thumb are ignored.
                moveThumbTo(event?.x!! + touchOffsetX)
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) { //-----抬起
            //允许父类拦截事件
            parent.requestDisallowInterceptTouchEvent(false)
            // A drag ends with an animated snap; a tap elsewhere moves the thumb only if
            // isClickMove is set.
            if (isThumbPressed) {
                snapToTick(true)
            } else if (isClickMove) { //允许点击移动
                //刻度移动
                if (event!!.y >= thumbCenterY - padding / 2.0f
                    && event.y <= thumbCenterY + padding / 2.0f
                ) {
                    //获得拖动位置
                    moveThumbTo(event.x)
                }
                // Runs even when the tap was outside the vertical band, pulling an off-tick thumb
                // onto a nearby tick.
                snapToTick(true)
            }
        }
        // Returning true while enabled keeps this view receiving the later events of the gesture.
        return true
    }

    /** Puts the thumb at x, kept on the track, and reports the progress there. */
    private fun moveThumbTo(x: Float) {
        // Shared by dragging and tap-to-move; it does not snap, so the thumb may stay between
        // ticks until snapToTick runs.
        thumbCenterX = x
        //控制临界点
        if (thumbCenterX > trackRect.right) {
            thumbCenterX = trackRect.right
        }

        if (thumbCenterX < trackRect.left) {
            thumbCenterX = trackRect.left
        }

        //重新计算进度值
        val offset =
            (thumbCenterX - trackRect.left) / trackRect.width()
        // Example: start 0, max 200, thumb 100 px into a 400 px track gives offset 0.25 and
        // progress 50; with regular values and subNum 4 the same offset picks
        // regularProgresses[1].
        progress = if (regularProgresses.isNullOrEmpty()) {
            (starProgress + ((maxNum - starProgress).toFloat() * offset)).roundToInt()
        } else {
            regularProgresses[((subNum).toFloat() * offset).roundToInt()]
        }
        //监听回调
        onProgressChangedListener?.onProgressChanged(this@SignSeekBar, progress)
        //重新绘制
        invalidate()
    }

    /**
     * 设置当前进度
     *
     * @param progress 进度
     */
    fun setProgress(progress: Int) {
        // Only queues work: a SeekBarTask is posted to the main looper 200 ms later, with 0 as
        // third argument for the linear range or 1 for regular values. Values above maxNum or
        // missing from the list are ignored without any callback.
        if (regularProgresses.isNullOrEmpty()) {
            if (progress <= maxNum) {
                Handler(Looper.getMainLooper()).postDelayed(
                    SeekBarTask(
                        this,
                        progress,
                        0
                    ), 200L
                )
            }
        } else {
            if (regularProgresses.contains(progress)) {
                Handler(Looper.getMainLooper()).postDelayed(
                    SeekBarTask(
                        this,
                        progress,
                        1
                    ), 200L
                )
            }
        }
    }

    /**
     * Told the scale's value whenever it changes, while dragging and after snapping to a tick.
     */
    fun interface OnProgressChangedListener {
        /**
         * Receives the view itself and the value just computed; during an animated snap it is
         * called once per frame.
         */
        fun onProgressChanged(seekBar: SignSeekBar, progress: Int)
    }
}
