package com.sysalor.editor.view.remove;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * A stroke in picture coordinates. With the brush it marks the removal mask, as a free-hand line
 * or a shape; with the clone stamp it paints the picture copied from the source offset, softened by
 * the hardness and faded by the clone alpha.
 */
public class RemoveItemPath extends RemoveItemBase {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RemovePen pen;
    private final RemoveShape shape;
    private final RectF shapeRect = new RectF();
    private float offsetX;
    private float offsetY;

    private RemoveItemPath(RemoveView view) {
        super(view);
        pen = view.getPen();
        shape = view.getShape();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The brush is as wide on screen at any zoom.
        paint.setStrokeWidth(view.getSize() / view.getRealScale());
        paint.setColor(view.getColor() == null ? 0xBFFF9501 : view.getColor().getColor());
        if (pen == RemovePen.COPY) {
            CopyLocation location = RemovePen.COPY.getCopyLocation();
            offsetX = location.getOffsetX();
            offsetY = location.getOffsetY();
            paint.setAlpha(view.getCloneAlpha());
            float soft = (100 - view.getCloneHardness()) / 100f * paint.getStrokeWidth() / 2f;
            if (soft > 0) paint.setMaskFilter(new BlurMaskFilter(soft, BlurMaskFilter.Blur.NORMAL));
        }
    }

    public static RemoveItemPath toPath(RemoveView view, Path path) {
        RemoveItemPath item = new RemoveItemPath(view);
        item.path.set(path);
        return item;
    }

    public static RemoveItemPath toShape(RemoveView view, float sx, float sy, float dx, float dy) {
        RemoveItemPath item = new RemoveItemPath(view);
        item.updateShape(sx, sy, dx, dy);
        return item;
    }

    public void updatePath(Path path) {
        this.path.set(path);
        view.refresh();
    }

    public void updateShape(float sx, float sy, float dx, float dy) {
        shapeRect.set(Math.min(sx, dx), Math.min(sy, dy), Math.max(sx, dx), Math.max(sy, dy));
        path.reset();
        if (shape == RemoveShape.CIRCLE) {
            path.addOval(shapeRect, Path.Direction.CW);
        } else {
            path.addRect(shapeRect, Path.Direction.CW);
        }
        view.refresh();
    }

    @Override
    public boolean isMask() {
        return pen != RemovePen.COPY;
    }

    @Override
    public void draw(Canvas canvas) {
        if (pen == RemovePen.COPY) {
            Bitmap source = view.getBitmap();
            if (source == null || source.isRecycled()) return;
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix m = new Matrix();
            m.setTranslate(-offsetX, -offsetY);
            shader.setLocalMatrix(m);
            paint.setShader(shader);
        }
        boolean fill = shape != RemoveShape.HAND_WRITE && pen != RemovePen.COPY;
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
