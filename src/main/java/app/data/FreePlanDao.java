package app.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CancellationSignal;
import android.view.View;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.z_2;
import androidx.work.d0_2;
import androidx.work.impl.model.u_2;

import app.permission.PermissionHelper;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.i_2;
import com.bumptech.glide.load.resource.bitmap.w_2;
import com.bumptech.glide.load.resource.bitmap.x_2;
import com.danikula.videocache.ProxyCacheException;
import com.prirara.retouch.db.bean.FreePlanInfoBean;
import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import widgets.Widget;
import widgets.WidgetContainer;

import androidx.viewbinding.ViewBinding;

/**
 * The fields first, second and third hold different objects depending on the constructor and the
 * setup: a cache file with its holder and RandomAccessFile, a buffered stream source, a permission
 * fragment, a Room database, or layout state. Each method casts them to what it expects. Call only
 * the methods that match how this instance was set up.
 */
public final class FreePlanDao implements ViewBinding, w_2 {

    public Object first;

    public Object second;

    public Object third;

    public FreePlanDao(PermissionHelper permissionHelper, FragmentManager fragmentManager) {
        this.third = permissionHelper;
        this.second = fragmentManager;
    }

    public final synchronized void append(int length, byte[] bArr) throws ProxyCacheException {
        try {
            // Appends always go to the current end of the file. Once the file is completed, they
            // are refused. Only the first length bytes of bArr are written.
            if (isCompleted()) {
                throw new ProxyCacheException("Error append cache: cache file " + ((File) this.second) + " is completed!");
            }
            ((RandomAccessFile) this.third).seek(length2());
            ((RandomAccessFile) this.third).write(bArr, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException(String.format("Error writing %d bytes to %s from buffer with size %d", new Object[]{Integer.valueOf(length), (RandomAccessFile) this.third, Integer.valueOf(bArr.length)}), e);
        }
    }

    @Override
    public final int b() throws IOException {
        x_2 stream = (x_2) ((i_2) this.first).b;
        // The stream is rewound first, so each parser reads from the beginning of the buffered
        // data.
        stream.reset();
        return d0_2.s((ArrayList) this.third, stream, (com.bumptech.glide.load.engine.bitmap_recycle.g) this.second);
    }

    public final synchronized long length2() throws ProxyCacheException {
        long length;
        try {
            length = ((RandomAccessFile) this.third).length();
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading length of file " + ((File) this.second), e);
        }
        return (long) ((int) length);
    }

    /**
     * Closes the file first, then submits holder and file to the holder's executor.
     */
    public final synchronized void close2() throws ProxyCacheException {
        try {
            ((RandomAccessFile) this.third).close();
            com.bumptech.glide.load.engine.bitmap_recycle.a_2 holder = (com.bumptech.glide.load.engine.bitmap_recycle.a_2) this.first;
            File file = (File) this.second;
            ((ExecutorService) holder.b).submit(new u_2(7, holder, file));
        } catch (IOException e) {
            throw new ProxyCacheException("Error closing file " + ((File) this.second), e);
        }
    }

    @Override
    public final Bitmap e(BitmapFactory.Options options) {
        x_2 stream = (x_2) ((i_2) this.first).b;
        stream.reset();
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * Does nothing if already completed. Otherwise closes the file, renames it without its suffix,
     * reopens it read-only and submits it to the executor.
     */
    public final synchronized void complete() throws ProxyCacheException {
        if (!isCompleted()) {
            close2();
            // drop the ".download" suffix
            File file = new File(((File) this.second).getParentFile(), ((File) this.second).getName().substring(0, ((File) this.second).getName().length() - 9));
            // The new name drops the last 9 characters, which is the length of ".download":
            // "a.mp4.download" becomes "a.mp4". The field switches to the new file only when the
            // rename succeeds.
            if (((File) this.second).renameTo(file)) {
                this.second = file;
                try {
                    // Reopened read-only. Since the name has lost its suffix, isCompleted is now
                    // true and later appends throw.
                    this.third = new RandomAccessFile((File) this.second, "r");
                    com.bumptech.glide.load.engine.bitmap_recycle.a_2 holder = (com.bumptech.glide.load.engine.bitmap_recycle.a_2) this.first;
                    File file2 = (File) this.second;
                    ((ExecutorService) holder.b).submit(new u_2(7, holder, file2));
                } catch (IOException e) {
                    throw new ProxyCacheException("Error opening " + ((File) this.second) + " as disc cache", e);
                }
            } else {
                throw new ProxyCacheException("Error renaming file " + ((File) this.second) + " to " + file + " for completion!");
            }
        }
    }

    @Override
    public final void g() {
        x_2 stream = (x_2) ((i_2) this.first).b;
        synchronized (stream) {
            stream.c = stream.a.length;
        }
    }

    @Override
    public final View getRoot() {
        return (ConstraintLayout) this.first;
    }

    @Override
    public final ImageHeaderParser.ImageType h() throws IOException {
        x_2 stream = (x_2) ((i_2) this.first).b;
        stream.reset();
        return d0_2.t((List) this.third, stream, (com.bumptech.glide.load.engine.bitmap_recycle.g) this.second);
    }

    /**
     * Finds the fragment tagged "b", or adds a new one, and caches it in first. The lock makes
     * concurrent callers get the same fragment.
     */
    public final RxPermissionsFragment getFragment() {
        RxPermissionsFragment rxPermissionsFragment;
        synchronized (this) {
            if (((RxPermissionsFragment) this.first) == null) {
                FragmentManager fragmentManager = (FragmentManager) this.second;
                RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.C("b");
                if (fragment == null) {
                    fragment = new RxPermissionsFragment();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.d(fragment, "b", 0, 1);
                    transaction.i();
                }
                this.first = fragment;
            }
            rxPermissionsFragment = (RxPermissionsFragment) this.first;
        }
        return rxPermissionsFragment;
    }

    public final Object getAllFreePlans(kotlin.coroutines.c_2 continuation) {
        // This query takes no arguments. The mode 0 callable releases it after reading.
        RoomSQLiteQuery query = z_2.p(0, "select * from freeplaninfobean");
        return androidx.room.f_2.c((RoomDatabase) this.first, new CancellationSignal(), new FreePlanInfoCallable(this, query, 0), continuation);
    }

    public final Object insertFreePlan(FreePlanInfoBean freePlanInfoBean, kotlin.coroutines.c_2 continuation) {
        return androidx.room.f_2.d((RoomDatabase) this.first, new u_2(3, this, freePlanInfoBean), continuation);
    }

    /**
     * Completion depends only on the file name: any name without the ".download" suffix counts as
     * completed.
     */
    public final synchronized boolean isCompleted() {
        return !((File) this.second).getName().endsWith(".download");
    }

    /**
     * Copies the widget's behaviours and size into the shared measure object, runs the measurer,
     * then writes width, height and baseline back. Returns the measurer's i flag, which is reset
     * to false before each run.
     */
    public final boolean measure(int strategy, androidx.constraintlayout.widget.f_2 measurer, Widget widget) {
        ConstraintWidget.DimensionBehaviour[] behaviours = widget.dimensionBehaviours;
        androidx.constraintlayout.core.widgets.analyzer.b_2 measure = (androidx.constraintlayout.core.widgets.analyzer.b_2) this.second;
        measure.a = behaviours[0];
        measure.b = behaviours[1];
        measure.c = widget.getWidth();
        measure.d = widget.getHeight();
        measure.i = false;
        measure.j = strategy;
        boolean horizontalMatch = measure.a == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatch = measure.b == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f;
        boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f;
        int[] defaults = widget.matchConstraintDefaults;
        // A match-constraint axis with a positive ratio and default 4 is passed to the measurer as
        // FIXED.
        if (horizontalRatio && defaults[0] == 4) {
            measure.a = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalRatio && defaults[1] == 4) {
            measure.b = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        measurer.b(widget, measure);
        widget.setWidth(measure.e);
        widget.setHeight(measure.f);
        widget.hasBaseline = measure.h;
        widget.setBaselineDistance(measure.g);
        // The strategy is reset to 0 once the results are copied back.
        measure.j = 0;
        return measure.i;
    }

    /**
     * Reads up to 8192 bytes from offset into bArr. RandomAccessFile throws if bArr holds fewer
     * than 8192 bytes. Returns the count read, or -1 at end of file.
     */
    public final synchronized int read2(byte[] bArr, long offset) throws ProxyCacheException {
        try {
            ((RandomAccessFile) this.third).seek(offset);
            return ((RandomAccessFile) this.third).read(bArr, 0, 8192);
        } catch (IOException e) {
            throw new ProxyCacheException(String.format("Error reading %d bytes with offset %d from file[%d bytes] to buffer[%d bytes]", new Object[]{8192, Long.valueOf(offset), Long.valueOf(length2()), Integer.valueOf(bArr.length)}), e);
        }
    }

    public final void layoutChild(WidgetContainer container, int pass, int width, int height) {
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        // Minimum sizes are zeroed while the new size is set, then restored, with negative values
        // stored as 0. The root then lays out for the given pass.
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }
        WidgetContainer root = (WidgetContainer) this.third;
        root.pass = pass;
        root.layout();
    }

    public final void collectMatchConstraints(WidgetContainer container) {
        // The list in first is reused and cleared on each call. It is refilled with children that
        // match constraints on either axis, and the dependency graph is flagged for rebuild.
        ArrayList arrayList = (ArrayList) this.first;
        arrayList.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            Widget widget = (Widget) container.children.get(i);
            ConstraintWidget.DimensionBehaviour[] behaviours = widget.dimensionBehaviours;
            ConstraintWidget.DimensionBehaviour horizontal = behaviours[0];
            ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            if (horizontal == matchConstraint || behaviours[1] == matchConstraint) {
                arrayList.add(widget);
            }
        }
        container.dependencyGraph.needBuildGraph = true;
    }

    public FreePlanDao() {
        // Starts with empty immutable lists in first and second.
        this.first = Collections.emptyList();
        this.second = Collections.emptyList();
    }

    /**
     * Leaves all three fields null; the caller must set whatever its methods need.
     */
    public FreePlanDao(int ignored) {
    }
}
