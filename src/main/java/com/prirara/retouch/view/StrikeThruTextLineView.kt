package com.prirara.retouch.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * <b>删除线显示</b>
 */
class StrikeThruTextLineView : AppCompatTextView {
   val paint: Paint = Paint()
    constructor(context: Context) : super(context) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initPaint()
    }

    /**
     * 初始化画笔
     */
    fun initPaint() {
        //设置画笔风格，空心或者实心
        paint.style = Paint.Style.FILL
        //删除线
        paint.isStrikeThruText = true
        //线宽度
        paint.strokeWidth = 5.0f
        //线颜色
        paint.color = Color.RED
        //抗锯齿
        paint.flags = Paint.ANTI_ALIAS_FLAG
    }

    override fun onDraw(canvas: Canvas) {
        //执行父类的绘图操作
        super.onDraw(canvas)
        canvas.drawLine(
            0f,
            height.toFloat() / 2,
            width.toFloat(),
            height.toFloat() / 2,
            paint
        )
    }
}
