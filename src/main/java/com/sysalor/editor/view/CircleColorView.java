/*
 * Draws a circular swatch: a filled circle in the tint colour when no drawable is set, or the set
 * bitmap cut to a circle through a shader, with a stroked border over either. The constructor
 * reads styled attributes into four public fields and configures three reusable paints. The
 * setters keep fields and paints in step and request a redraw. onMeasure forces a square size and
 * derives the radius from it, so onDraw works in one centred coordinate system.
 */
package com.sysalor.editor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sysalor.editor.R;

public class CircleColorView extends AppCompatImageView {

    /**
     * These initial values never reach drawing: the constructor replaces all four from the styled
     * attributes, with 0 as the width and radius defaults and opaque black as the colour defaults.
     */
    public int borderColor = 0;
    public int borderWidth = 0xff000000;
    public int radius = 0;
    public int tintColor = 0xff000000;

    public final Paint bitmapPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint tintPaint = new Paint();

    public final Matrix matrix = new Matrix();

    public CircleColorView(Context context) {
        this(context, null);
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.e_CircleColorView, defStyleAttr, 0);
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.e_CircleColorView_e_border_width, 0);
        radius = typedArray.getDimensionPixelSize(R.styleable.e_CircleColorView_e_circle_radius, 0);
        borderColor = typedArray.getColor(R.styleable.e_CircleColorView_e_border_color, 0xff000000);
        tintColor = typedArray.getColor(R.styleable.e_CircleColorView_e_tint_color, 0xff000000);
        typedArray.recycle();

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);

        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setFilterBitmap(true);
        // STROKE centres the line on the circle edge, so half of borderWidth falls inside the
        // drawn radius and half outside it.
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);

        tintPaint.setAntiAlias(true);
        tintPaint.setDither(true);
        tintPaint.setFilterBitmap(true);
        tintPaint.setColor(tintColor);
        tintPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Crops the view to a square of the smaller measured side and resets radius to half of it: 120
     * by 80 px becomes 80 by 80 with radius 40. Any value from setRadius is overwritten on the
     * next measure.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        radius = size / 2;

        setMeasuredDimension(size, size);
    }

    /**
     * Exceptions during drawing are printed and swallowed, so a bad drawable leaves the frame
     * without the circle instead of crashing.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        try {
            Drawable drawable = getDrawable();
            try {
                if (drawable == null) {
                    canvas.save();
                    super.onDraw(canvas);
                    // The circle shrinks by half the start padding: radius 40 with 8 px padding
                    // draws at 36. The border is drawn second so it sits on top of the fill.
                    canvas.drawCircle(radius, radius, radius - getPaddingStart() / 2f, tintPaint);
                    canvas.drawCircle(radius, radius, radius - getPaddingStart() / 2f, borderPaint);
                    canvas.restore();
                } else {
                    // Only a BitmapDrawable works here; any other drawable makes this cast throw
                    // into the catch below.
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    float diameter = radius * 2f;
                    // Scales so the shorter bitmap side spans the diameter: radius 40 gives 80, so
                    // a 200 by 400 bitmap gets scale 0.4 and its 200 px side becomes 80. The
                    // longer side runs past the circle from the top-left and is cut off.
                    float widthScale = diameter / Math.min(bitmap.getHeight(), bitmap.getWidth());
                    matrix.setScale(widthScale, widthScale);
                    bitmapShader.setLocalMatrix(matrix);

                    bitmapPaint.setShader(bitmapShader);
                    canvas.drawCircle(radius, radius, radius - getPaddingStart() / 2f, bitmapPaint);
                    canvas.drawCircle(radius, radius, radius - getPaddingStart() / 2f, borderPaint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each setter changes the matching paint as well as the field, because onDraw reads colour and
     * width only from the paints.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        tintPaint.setColor(tintColor);
        invalidate();
    }
}
