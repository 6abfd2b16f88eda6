package com.sysalor.editor.view.doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A refine stroke: the path shows while it is drawn and the refining runs; once the refined cutout
 * arrives ({@link #setBitmap}) it replaces the cutout.
 */
public class DoodleRefineBitmap extends DoodleBitmapItem {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoodleRefineBitmap(DoodleView doodleView, Bitmap bitmap, Path path) {
        super(doodleView, bitmap);
        if (path != null) this.path.set(path);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(0x80FF9501);
        paint.setStrokeWidth(doodleView.getSize() / doodleView.getAllScale());
    }

    public void updatePath(Path path) {
        this.path.set(path);
        doodleView.onItemChanged(this);
    }

    @Override
    public void drawPreview(Canvas canvas) {
        if (bitmap == null) canvas.drawPath(path, paint);
    }
}
