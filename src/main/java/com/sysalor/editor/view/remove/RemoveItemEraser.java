package com.sysalor.editor.view.remove;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * A stroke that takes marks off the removal mask.
 */
public class RemoveItemEraser extends RemoveItemBase {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RemoveItemEraser(RemoveView view) {
        super(view);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(view.getSize() / view.getRealScale());
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public static RemoveItemEraser toPath(RemoveView view, Path path) {
        RemoveItemEraser item = new RemoveItemEraser(view);
        item.path.set(path);
        return item;
    }

    public void updatePath(Path path) {
        this.path.set(path);
        view.refresh();
    }

    @Override
    public boolean isMask() {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
