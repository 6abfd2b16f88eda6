/*
 * A seek bar that paints its progress value, or a custom string, as a label that tracks the thumb,
 * with an optional background bubble above or below the track. Every constructor passes the styled
 * attributes to applyAttributes, which builds the paint and pads the bar to leave room for the
 * label. onDraw recomputes the text and its position on every frame, and textAlpha, shared by
 * bubble and text, controls how visible they are. setOnSeekBarChangeListener wraps the caller's
 * listener in MyListener, which forwards each callback. When autoShowText is set, MyListener also
 * updates the text, fades the label in when a drag starts and posts a delayed fade-out when it
 * ends.
 */
package com.sysalor.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import helper.WindowHelper;
import app.debug.RetouchRegistry;

import com.sysalor.common.R;
import com.sysalor.common.util.AppUtil;

public class TextSeekBar extends AppCompatSeekBar {

    /**
     * Used as the default style attribute and style resource where a constructor has none; the
     * three-argument constructor replaces only the style attribute.
     */
    public static final int ZERO = 0;
    /**
     * 进度显示文本颜色
     */
    public int textColor;
    /**
     * 进度显示文本字体大小
     */
    public float textSize;
    /**
     * 浮层背景
     */
    public Drawable textBackground;
    /**
     * One paint is used for both measuring and drawing; onDraw overwrites its alpha on every
     * frame.
     */
    public Paint textPaint;

    /**
     * 进度显示文本的纵坐标
     */
    public float textY;
    /**
     * 进度显示文本宽度
     */
    public float textWidth;
    /**
     * text 不固定宽度 进行填充
     */
    public float maxTextWidth;
    /**
     * 进度条上面和底部，下面布局 浮层位置
     */
    public int textOrientation;
    /**
     * 浮层背景的高度
     */
    public float textBgHeight;
    /**
     * 进度条的内边距
     */
    public int textPadding;

    /**
     * 自定义绘制的进度文本
     */
    public String displayText;

    /**
     * 自定义显示的文本
     */
    public String customText;

    /**
     * 是否自动显示
     */
    public boolean autoShowText;

    /**
     * Alpha from 0 to 255, applied to both bubble and text; it starts at 0, so the label is
     * invisible until something raises it.
     */
    public int textAlpha = 0;

    /**
     * The current fade animator; each textAnim call replaces it.
     */
    public ValueAnimator textAnimator;

    /**
     * Reused on every draw to hold the bubble bounds instead of allocating a new rect per frame.
     */
    public final Rect bounds = new Rect();

    public TextSeekBar(Context context) {
        super(context);
        applyAttributes(context.obtainStyledAttributes(null, R.styleable.TextSeekBar, ZERO, ZERO));
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context.obtainStyledAttributes(attrs, R.styleable.TextSeekBar, ZERO, ZERO));
    }

    public TextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context.obtainStyledAttributes(attrs, R.styleable.TextSeekBar, defStyleAttr, ZERO));
    }

    /**
     * Reads every styled value, then recycles the array, so nothing may read it afterwards. Every
     * constructor calls this; the one-argument constructor passes no attributes, so the defaults
     * apply.
     */
    public final void applyAttributes(TypedArray a) {
        textColor = a.getColor(R.styleable.TextSeekBar_textColor, Color.WHITE);
        // The defaults 15 and 50 are raw pixel values, since getDimension returns pixels.
        textSize = a.getDimension(R.styleable.TextSeekBar_textSize, 15);
        textBackground = a.getDrawable(R.styleable.TextSeekBar_textBackground);
        textOrientation = a.getInt(R.styleable.TextSeekBar_textOrientation, 1);
        textBgHeight = a.getDimension(R.styleable.TextSeekBar_textBgHeight, 50);
        // The cast truncates, so a padding of 12.7 px becomes 12.
        textPadding = (int) a.getDimension(R.styleable.TextSeekBar_textPadding, 0);
        autoShowText = a.getBoolean(R.styleable.TextSeekBar_autoShowText, false);
        a.recycle();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        // The width of "100" serves as the reserved label width: the padding and the bubble, which
        // spans twice this width, are sized from it, not from the current text.
        maxTextWidth = textPaint.measureText("100");
        getTextLocation();

        // Zero means no padding was given, so the bubble height rounded up is used instead; for
        // example, 50.0 gives 50.
        if (textPadding == 0) {
            textPadding = (int) Math.ceil(textBgHeight);
        }
        // Orientation 1 pads the full label width on the left and textPadding on the top and
        // right. Any other value pads half the label width on each side, using integer division (a
        // ceiling of 25 gives 12), plus the bubble height and 5 at the bottom.
        if (textOrientation == 1) {
            setPadding((int) Math.ceil(maxTextWidth), textPadding, textPadding, 0);
        } else {
            setPadding(
                    (int) Math.ceil(maxTextWidth) / 2,
                    0,
                    (int) Math.ceil(maxTextWidth) / 2,
                    (int) Math.ceil(textBgHeight) + 5);
        }
    }

    /**
     * 所有的文本的坐标和长度
     * 其中 textBgHeight / 2 - textPaint.descent() 是为了将浮子背景和进度条背景居中
     * (textPaint.descent() - textPaint.ascent()) / 2 是为了将 文本提示 跟浮子背景居中
     */
    private void getTextLocation() {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Non-empty custom text wins; null or empty text shows the progress number.
        displayText = TextUtils.isEmpty(customText)? String.valueOf(getProgress()) : customText;
        textWidth = textPaint.measureText(displayText);
        // Example: textBgHeight 50, ascent -14 and descent 4 give 25 - 4 + 9 = 30 as the text
        // baseline.
        textY = textBgHeight / 2 - fontMetrics.descent +
                (fontMetrics.descent - fontMetrics.ascent) / 2;
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every frame, so new progress or setText changes appear without extra
        // bookkeeping.
        getTextLocation();
        /**
         * 获取 进度条 的边界
         */
        Rect progress = getProgressDrawable().getBounds();
        /**
         * 根据当前进度计算浮子的横坐标
         */
        float bgX = progress.width() * getProgress() * 1.0f / getMax();

        /**
         * RTL 布局下从右侧计算
         */
        if (AppUtil.isRtl()) {
            // Mirrors the offset within the track; for example, width 400 with progress 25 of 100
            // gives bgX 100, which is flipped to 300.
            bgX = progress.width() - bgX;
        }
        RetouchRegistry.lock.debug("rtl: bgX:%s", bgX);

        // Vertical offset for both bubble and text; 0 keeps them at the top of the view.
        float otherY = 0;

        if (textOrientation == 2) {
            // Orientation 2 pushes bubble and text down by the bubble height plus 10.
            otherY += (textBgHeight + 10);
        }
        //文本在浮层中水平居中
        float bgXT = maxTextWidth - textWidth / 2 + bgX;

        // The baseline moves down by 8% of the bubble height; for example, 30 + 50 * 0.08 = 34
        // when otherY is 0.
        double yY = (otherY + textY + (textBgHeight * 0.16 / 2));

        // The bubble's centre is bgX + maxTextWidth, so with maxTextWidth 24, textWidth 16 and bgX
        // 100 the text starts at 116 and is centred on 124.
        float x = bgX;
        float y = otherY;
        // Despite its name, this is the bubble's right edge: x plus twice the label width, with
        // each part truncated to an int separately.
        int width = (int) x + (int) maxTextWidth * 2;
        if (null != textBackground) {
            // The bubble is inset 10 px on each side and spans twice the label width. Its bottom
            // moves with otherY.
            bounds.set((int) x + 10, (int) y, width - 10, (int) (y + textBgHeight) + 10);
            textBackground.setBounds(bounds);
            // The drawable keeps its alpha, so it is set again before every draw to follow the
            // fade.
            textBackground.setAlpha(textAlpha);
            textBackground.draw(canvas);
        }
        //绘制浮子 中间值
        textPaint.setAlpha(textAlpha);
        canvas.drawText(displayText, bgXT, (float) yY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requests a redraw on every touch event so the label follows the thumb during a drag.
        invalidate();
        return super.onTouchEvent(event);
    }

    public void textAnim(boolean showFlag) {
        // Fades over 800 ms by default; the drag callbacks use 500 ms.
        textAnim(showFlag, 800);
    }

    public void textAnim(boolean showFlag, int time) {
        int[] pros = null;
        // The fade endpoints are fixed, so hiding a half-shown label first jumps to 255.
        if (showFlag) {
            pros = new int[] {0, 255};
        }else {
            pros = new int[] {255, 0};
        }

        // Cancels a running fade so that only one animator drives the alpha.
        if (textAnimator != null && textAnimator.isRunning()) {
            textAnimator.cancel();
        }
        textAnimator = ValueAnimator.ofInt(pros);

        WindowHelper.configure(textAnimator);
        textAnimator.setDuration(time);
        textAnimator.addUpdateListener(new LoadingAnimationListener(this, 2));
        textAnimator.start();
    }

    public void setText(String customText) {
        // Only stores the text, which appears at the next redraw and replaces the progress number
        // until it is set to null or empty.
        this.customText = customText;
    }

    /**
     * Installed by setOnSeekBarChangeListener; it calls the caller's listener, which may be null,
     * before adding the label behaviour.
     */
    public class MyListener implements SeekBar.OnSeekBarChangeListener {

        public final SeekBar.OnSeekBarChangeListener delegate;
        /**
         * The enclosing bar, which HideTextRunnable reads when it fades the label out.
         */
        final TextSeekBar textSeekBar;
        /**
         * The most recently posted hide task; it stays null until the first drag ends with
         * autoShowText on.
         */
        private Runnable hideRunnable;

        public MyListener(SeekBar.OnSeekBarChangeListener delegate) {
            textSeekBar = TextSeekBar.this;
            this.delegate = delegate;
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (delegate != null) {
                delegate.onProgressChanged(seekBar, progress, fromUser);
            }
            if (textSeekBar.autoShowText) {
                // Makes the progress the custom text, so after the first change customText is
                // never empty.
                textSeekBar.setText(progress+"");
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (delegate != null) {
                delegate.onStartTrackingTouch(seekBar);
            }
            // Cancels a pending fade-out so that a drag starting within 500 ms of the last one
            // keeps the label; this runs whatever the value of autoShowText.
            textSeekBar.removeCallbacks(hideRunnable);
            if (textSeekBar.autoShowText) {
                textSeekBar.textAnim(true, 500);
            }
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (delegate != null) {
                delegate.onStopTrackingTouch(seekBar);
            }
            if (textSeekBar.autoShowText) {
                // A new task is created for each drag end, and only the latest one is kept for
                // cancelling.
                hideRunnable = new HideTextRunnable(this);
                textSeekBar.postDelayed(hideRunnable, 500L);
            }
        }
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        // Every listener, null included, is wrapped, and the auto-show behaviour runs only after
        // this method has been called.
        super.setOnSeekBarChangeListener(new MyListener(listener));
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }
}
