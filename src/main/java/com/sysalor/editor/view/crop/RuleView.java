/*
 * A horizontal ruler picker: ticks scroll under a fixed centre indicator, and the value under it
 * is reported to a listener. Values are floats but are converted to integers at ten times their
 * size. scrollOffset is the indicator's pixel distance from minValue, so value and offset convert
 * through gradationStep and gradationGap. Touch moves drag the offset, and a fast release starts a
 * Scroller fling that computeScroll replays frame by frame. Gestures, flings and animated sets end
 * in snapToGradation, which rounds to the nearest tick.
 */
package com.sysalor.editor.view.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.sysalor.editor.R;

public class RuleView extends View {
    public final int backgroundColor;
    public final int gradationColor;
    public final float shortLineWidth;
    public final float shortGradationLength;
    public final float longGradationLength;
    public final float longLineWidth;

    public final int textColor;
    public final float textSize;

    public final int indicatorColor;
    public final float indicatorLineWidth;
    public final float indicatorLineLength;

    /**
     * Pixel distance between neighbouring ticks; one tick equals gradationStep scaled units.
     */
    public final float gradationGap;
    public final float gradationLenDiff;
    public final int touchSlop;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public final Paint linePaint;
    public final TextPaint textPaint;
    public final Scroller mScroller;
    /**
     * lastX and lastY hold the previous event's position for per-step deltas; downX is where the
     * press began, for the drag threshold.
     */
    public int lastX, lastY, downX;
    public int width;
    public int centerX;
    /**
     * Number of scaled units that fit across the view width, used to size the range of ticks drawn
     * each frame.
     */
    public int edgePadding;
    public float minValue, maxValue, currentValue;
    public float gradationUnit;
    public int numberPerCount;
    // minValue, maxValue, currentValue, gradationUnit 这四个值将按照10倍值计算，函数为: return (int) (value * 10)
    public int minScaledValue;
    public int maxScaledValue;
    /**
     * Scaled units per tick. It must be at least 1, so gradationUnit must be at least 0.1, or the
     * integer divisions by it throw ArithmeticException.
     */
    public int gradationStep;
    /**
     * Pixels from the minValue tick to the indicator, kept between 0 and maxOffset when set
     * through applyScrollOffset.
     */
    public float scrollOffset;
    public float maxOffset;
    /**
     * Passed to the listener so it can tell changes during a touch from those during a fling, a
     * snap or a programmatic set.
     */
    public boolean isTouching;
    /**
     * Set once a move passes the slop test; until then, moves do not scroll.
     */
    public boolean isDragging;
    public VelocityTracker velocityTracker;
    public OnValueChangedListener listener;

    public RuleView(Context context) {
        this(context, null);
    }

    public RuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.e_RuleView);
        backgroundColor = a.getColor(R.styleable.e_RuleView_e_ruler_bgColor, Color.parseColor("#f5f8f5"));
        gradationColor = a.getColor(R.styleable.e_RuleView_e_ruler_gradationColor, Color.parseColor("#cccccc"));
        shortLineWidth = a.getDimension(R.styleable.e_RuleView_e_gv_shortLineWidth, dpToPx(1));
        shortGradationLength = a.getDimension(R.styleable.e_RuleView_e_gv_shortGradationLen, dpToPx(16));
        longGradationLength = a.getDimension(R.styleable.e_RuleView_e_gv_longGradationLen, 2 * shortGradationLength);
        longLineWidth = a.getDimension(R.styleable.e_RuleView_e_gv_longLineWidth, 2 * shortLineWidth);

        textColor = a.getColor(R.styleable.e_RuleView_e_ruler_textColor, Color.BLACK);
        textSize = a.getDimension(R.styleable.e_RuleView_e_ruler_textSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));

        indicatorColor = a.getColor(R.styleable.e_RuleView_e_ruler_indicatorLineColor, Color.parseColor("#48b975"));
        indicatorLineWidth = a.getDimension(R.styleable.e_RuleView_e_ruler_indicatorLineWidth, dpToPx(3));
        indicatorLineLength = a.getDimension(R.styleable.e_RuleView_e_gv_indicatorLineLen, dpToPx(35));

        minValue = a.getFloat(R.styleable.e_RuleView_e_gv_minValue, 0);
        maxValue = a.getFloat(R.styleable.e_RuleView_e_gv_maxValue, 100);
        currentValue = a.getFloat(R.styleable.e_RuleView_e_gv_currentValue, 50);
        gradationUnit = a.getFloat(R.styleable.e_RuleView_e_gv_gradationUnit, 0.1f);
        numberPerCount = a.getInt(R.styleable.e_RuleView_e_gv_numberPerCount, 10);
        gradationGap = a.getDimension(R.styleable.e_RuleView_e_gv_gradationGap, dpToPx(10));
        a.getDimension(R.styleable.e_RuleView_e_gv_gradationNumberGap, dpToPx(8));
        a.recycle();

        gradationLenDiff = longGradationLength - shortGradationLength;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        // Width is still 0 here, so edgePadding is left for onMeasure to fill.
        updateScaledValues();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(shortLineWidth);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        mScroller = new Scroller(context);
    }

    public final void updateScaledValues() {
        int multiple = 10;
        minScaledValue = (int) (minValue * multiple);
        maxScaledValue = (int) (maxValue * multiple);
        int scaledValue = (int) (currentValue * multiple);
        gradationStep = (int) (gradationUnit * multiple);
        // The integer division runs before the multiply, so the offset counts whole ticks: min 0,
        // current 50, unit 0.1 and a 30 px gap give (500 - 0) / 1 * 30 = 15000 px, and max 100
        // gives a maxOffset of 30000.
        scrollOffset = (scaledValue - minScaledValue) / gradationStep * gradationGap;
        maxOffset = (maxScaledValue - minScaledValue) / gradationStep * gradationGap;
        if (width != 0) {
            // Width 1080 and gap 30 give 36 ticks, times step 1, so 36 units.
            edgePadding = (int) (width / gradationGap * gradationStep);
        }
    }

    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);

        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Only an AT_MOST height is capped at 80 dp; EXACTLY and UNSPECIFIED heights keep the
        // given size.
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, dpToPx(80));
        }
        centerX = width >> 1;
        // Refills edgePadding on every measure so it follows width changes.
        edgePadding = (int) (width / gradationGap * gradationStep);
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);

        linePaint.setColor(Color.TRANSPARENT);
        linePaint.setStrokeWidth(shortLineWidth);
        canvas.drawLine(0, shortLineWidth * 0.5f, width, 0, linePaint);

        linePaint.setColor(gradationColor);
        // Ruler pixel at the view's left edge; with offset 15000 and centerX 540 that is 14460.
        int leftEdge = (int) scrollOffset - centerX;
        // The first tick drawn is two ticks before the one at the left edge, so ticks sliding in
        // are already drawn: 14460 / 30 = 482, minus 2 gives 480.
        int startScaledValue = leftEdge / (int) gradationGap * gradationStep + minScaledValue - (gradationStep << 1);
        if (startScaledValue < minScaledValue) {
            startScaledValue = minScaledValue;
        }
        // Covers the visible width plus two ticks of margin on each side: 480 + 2 + 36 + 2 = 520,
        // clamped to maxScaledValue.
        int endScaledValue = startScaledValue + (gradationStep << 1) + edgePadding + (gradationStep << 1);
        if (endScaledValue > maxScaledValue) {
            endScaledValue = maxScaledValue;
        }
        // Screen x of the first tick: 540 - (15000 - 480 * 30) = -60. After 20 steps of 30 px,
        // value 500 lands at x 540 under the indicator.
        float startX = centerX - (scrollOffset - (startScaledValue - minScaledValue) / gradationStep * gradationGap);
        for (int value = startScaledValue; value <= endScaledValue; ) {
            // Every numberPerCount-th tick is long; a numberPerCount of 0 would make this modulo
            // throw.
            if (value % (gradationStep * numberPerCount) == 0) {
                linePaint.setStrokeWidth(longLineWidth);
                float endY = longGradationLength;
                canvas.drawLine(startX, 0, startX, endY, linePaint);
                String text = Float.toString(value / 10f);
                if (text.endsWith(".0")) {
                    text = text.substring(0, text.length() - 2);
                }
            } else {
                linePaint.setStrokeWidth(shortLineWidth);
                // Short ticks are centred vertically on the long tick length.
                float startY = (0 + gradationLenDiff / 2);
                float endY = (startY + shortGradationLength);
                canvas.drawLine(startX, startY, startX, endY, linePaint);
            }
            value += gradationStep;
            startX += gradationGap;
        }

        linePaint.setColor(indicatorColor);
        linePaint.setStrokeWidth(indicatorLineWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(centerX, 0, centerX, indicatorLineLength, linePaint);
        // The paint is shared with the ticks, so the cap goes back to BUTT for the next frame.
        linePaint.setStrokeCap(Paint.Cap.BUTT);
    }

    /**
     * Always returns true, so this view keeps the whole gesture once it receives the down event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        int currentX = (int) motionEvent.getX();
        int currentY = (int) motionEvent.getY();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(motionEvent);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                mScroller.forceFinished(true);
                downX = currentX;
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // lastX is stored after every event, including the down, so the first move's dx is
                // measured from the press point.
                int dx = currentX - lastX;
                if (isDragging) {
                    // Moving the finger right lowers the offset, and so the value.
                    scrollOffset += -dx;
                    applyScrollOffset();
                } else {
                    int dy = currentY - lastY;
                    // A drag starts only if this step is at least as horizontal as it is vertical
                    // and the finger has travelled touchSlop from the press.
                    if (Math.abs(dx) >= Math.abs(dy) && Math.abs(currentX - downX) >= touchSlop) {
                        isDragging = true;
                        scrollOffset += -dx;
                        applyScrollOffset();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                isTouching = false;
                // Velocity is in pixels per second, capped at maxFlingVelocity; slower releases
                // snap at once.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int xVelocity = (int) velocityTracker.getXVelocity();
                if (Math.abs(xVelocity) >= minFlingVelocity) {
                    // The fling runs on the offset, bounded to [0, maxOffset]; invalidate leads to
                    // computeScroll, which applies each position.
                    mScroller.fling((int) scrollOffset, 0, -xVelocity, 0, 0, (int) maxOffset, 0, 0);
                    invalidate();
                } else {
                    snapToGradation();
                }
                // The tracker is returned to the pool and nulled, so the next down obtains a fresh
                // one.
                velocityTracker.recycle();
                velocityTracker = null;
                break;

            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                snapToGradation();
                velocityTracker.recycle();
                velocityTracker = null;
                break;

        }
        lastX = currentX;
        lastY = currentY;
        return true;
    }

    @Override
    public void computeScroll() {
        // Each applied position invalidates, which calls this again on the next frame; the frame
        // that reaches the final x snaps instead.
        if (mScroller.computeScrollOffset()) {
            if (mScroller.getCurrX() != mScroller.getFinalX()) {
                scrollOffset = mScroller.getCurrX();
                applyScrollOffset();
            } else {
                snapToGradation();
            }
        }
    }

    public final void applyScrollOffset() {
        scrollOffset = Math.min(Math.max(this.scrollOffset, 0), this.maxOffset);
        // Truncates to the tick at or before the offset: 15045 px / 30 = 501.5, kept as 501, gives
        // scaled 501 and value 50.1.
        int scaledValue = (int) ((int) (scrollOffset / gradationGap) * gradationStep + minScaledValue);
        currentValue = (scaledValue / 10f);
        if (listener != null) {
            listener.onValueChanged(currentValue, isTouching);
        }
        invalidate();
    }

    /**
     * Rounds the offset to the nearest tick, clamps the value to range, puts the offset exactly on
     * that tick and notifies the listener.
     */
    public final void snapToGradation() {
        // Here 15045 px rounds to tick 502, giving value 50.2, and the offset becomes 15060.
        int scaledValue = (int) (Math.round(scrollOffset / gradationGap) * gradationStep + minScaledValue);
        scaledValue = Math.min(Math.max(scaledValue, minScaledValue), maxScaledValue);
        scrollOffset = (scaledValue - minScaledValue) / gradationStep * gradationGap;
        currentValue = (scaledValue / 10f);
        if (listener != null) {
            listener.onValueChanged(currentValue, isTouching);
        }
        invalidate();
    }

    public float getCurrentValue() {
        return currentValue;
    }

    /**
     * Throws for values outside [minValue, maxValue]; otherwise animates from the current offset
     * to the new one. currentValue is set at once, while the listener hears each step through
     * computeScroll.
     */
    public void setCurrentValue(float currentValue) {
        if (currentValue < minValue || currentValue > maxValue) {
            throw new IllegalArgumentException(String.format("The currentValue of %f is out of range: [%f, %f]"
                    , currentValue, minValue, maxValue));
        }
        if (!mScroller.isFinished()) {
            mScroller.forceFinished(true);
        }
        this.currentValue = currentValue;
        int tmpOffset = (int) (currentValue * 10) - minScaledValue;
        float scrollOffset = tmpOffset / gradationStep * gradationGap;
        int dx = (int) (scrollOffset - this.scrollOffset);
        // Duration scales with distance, so a full-range move takes 2000 ms. Moving from 15000 to
        // 18000 px for value 60 gives dx 3000 and 3000 * 2000 / 30000 = 200 ms. A zero range gives
        // 0 so nothing is divided by zero.
        mScroller.startScroll((int) this.scrollOffset, 0, dx
                , (int) maxOffset == 0 ? 0 : Math.abs(dx) * 2000 / (int) maxOffset);
        postInvalidate();
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    /**
     * Checks only min, max and current: a gradationUnit below 0.1 makes updateScaledValues throw,
     * and a numberPerCount of 0 makes onDraw throw. The offset jumps to the new value without
     * animation, and the listener is told once.
     */
    public void setValue(float min, float max, float currentValue, float gradationUnit, int numberPerCount) {
        if (min > max || currentValue < min || currentValue > max) {
            throw new IllegalArgumentException(String.format("The given values are invalid, check firstly: minValue=%f, maxValue=%f, curValue=%s",
                    min, max, currentValue));
        }
        if (!mScroller.isFinished()) {
            mScroller.forceFinished(true);
        }
        this.minValue = min;
        this.maxValue = max;
        this.currentValue = currentValue;
        this.gradationUnit = gradationUnit;
        this.numberPerCount = numberPerCount;
        updateScaledValues();

        if (listener != null) {
            listener.onValueChanged(this.currentValue, isTouching);
        }
        postInvalidate();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public interface OnValueChangedListener {
        void onValueChanged(float value, boolean isTouching);
    }
}
