/*
 * Backs one of several unrelated jobs with the same three untyped fields, and each method casts
 * them to the types its job needs. One job is an append-only cache file: second is a File, third a
 * RandomAccessFile, first a FileCountLimit. Appends and reads go through the RandomAccessFile, and
 * complete() renames the file and reopens it read-only. The other jobs are a Glide decoder source,
 * a view-binding root, a lazily created RxPermissionsFragment, Room queries, and ConstraintLayout
 * measuring and layout. Only the fields set up for the chosen job are valid, so a method from
 * another job fails on its casts.
 */
package app.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CancellationSignal;
import android.view.View;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.model.MultiModeCallable;

import app.permission.PermissionHelper;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.DecoderSource;
import java.io.InputStream;
import com.danikula.videocache.ProxyCacheException;
import com.prirara.retouch.db.bean.FreePlanInfoBean;
import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import androidx.viewbinding.ViewBinding;

public final class FreePlanDao implements ViewBinding, DecoderSource {

    /**
     * Its role depends on the job: FileCountLimit, InputStreamRewinder, ConstraintLayout root,
     * cached RxPermissionsFragment, RoomDatabase or reusable widget list.
     */
    public Object first;

    public Object second;

    public Object third;

    /**
     * Sets only second and third; first stays null, so the first getFragment() call finds or
     * creates the fragment and caches it in first.
     */
    public FreePlanDao(PermissionHelper permissionHelper, FragmentManager fragmentManager) {
        this.third = permissionHelper;
        this.second = fragmentManager;
    }

    /**
     * Writes the first length bytes of bArr at the current end of file, so every append extends
     * the file; synchronized with reads and completion on the same lock.
     */
    public final synchronized void append(int length, byte[] bArr) throws ProxyCacheException {
        try {
            // Once complete() has renamed the file away from ".download", the handle is read-only
            // and appends are refused here.
            if (isCompleted()) {
                throw new ProxyCacheException("Error append cache: cache file " + ((File) this.second) + " is completed!");
            }
            ((RandomAccessFile) this.third).seek(length2());
            ((RandomAccessFile) this.third).write(bArr, 0, length);
        } catch (IOException e) {
            // Any IOException from seek or write is wrapped, and the message records the requested
            // length against the buffer size.
            throw new ProxyCacheException(String.format("Error writing %d bytes to %s from buffer with size %d", new Object[]{Integer.valueOf(length), (RandomAccessFile) this.third, Integer.valueOf(bArr.length)}), e);
        }
    }

    @Override
    public final int getImageOrientation() throws IOException {
        // Rewinding before handing the stream over lets the parsers in third read the header from
        // the start, even after an earlier call consumed it.
        InputStream stream = ((InputStreamRewinder) this.first).rewindAndGet();
        return ImageHeaderParserUtils.getOrientation((ArrayList) this.third, stream, (ArrayPool) this.second);
    }

    /**
     * Length comes from the open RandomAccessFile, so it reflects bytes appended so far, not the
     * final size.
     */
    public final synchronized long length2() throws ProxyCacheException {
        long length;
        try {
            length = ((RandomAccessFile) this.third).length();
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading length of file " + ((File) this.second), e);
        }
        return (long) ((int) length);
    }

    public final synchronized void close2() throws ProxyCacheException {
        // The handle is closed before the file is handed to the holder's executor, so the
        // submitted task sees a file that is no longer open for writing here.
        try {
            ((RandomAccessFile) this.third).close();
            com.bumptech.glide.load.engine.bitmap_recycle.FileCountLimit holder = (com.bumptech.glide.load.engine.bitmap_recycle.FileCountLimit) this.first;
            File file = (File) this.second;
            holder.executor.submit(new MultiModeCallable(7, holder, file));
        } catch (IOException e) {
            throw new ProxyCacheException("Error closing file " + ((File) this.second), e);
        }
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        InputStream stream;
        try {
            // A failed rewind yields null instead of an exception, so the caller sees a failed
            // decode.
            stream = ((InputStreamRewinder) this.first).rewindAndGet();
        } catch (IOException e) {
            return null;
        }
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * Does nothing if the file is already complete, so repeated calls are harmless.
     */
    public final synchronized void complete() throws ProxyCacheException {
        if (!isCompleted()) {
            // Closing first releases the write handle before the rename.
            close2();
            // drop the ".download" suffix
            File file = new File(((File) this.second).getParentFile(), ((File) this.second).getName().substring(0, ((File) this.second).getName().length() - 9));
            // The substring cuts the 9 characters of ".download", so "clip.mp4.download" becomes
            // "clip.mp4". If the rename fails, second still names the old file but its handle is
            // already closed.
            if (((File) this.second).renameTo(file)) {
                this.second = file;
                try {
                    // Reopening in "r" mode keeps read2() and length2() working on the renamed
                    // file.
                    this.third = new RandomAccessFile((File) this.second, "r");
                    com.bumptech.glide.load.engine.bitmap_recycle.FileCountLimit holder = (com.bumptech.glide.load.engine.bitmap_recycle.FileCountLimit) this.first;
                    File file2 = (File) this.second;
                    holder.executor.submit(new MultiModeCallable(7, holder, file2));
                } catch (IOException e) {
                    throw new ProxyCacheException("Error opening " + ((File) this.second) + " as disc cache", e);
                }
            } else {
                throw new ProxyCacheException("Error renaming file " + ((File) this.second) + " to " + file + " for completion!");
            }
        }
    }

    @Override
    public final void stopGrowingBuffers() {
        ((InputStreamRewinder) this.first).fixMarkLimits();
    }

    @Override
    public final View getRoot() {
        return (ConstraintLayout) this.first;
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        InputStream stream = ((InputStreamRewinder) this.first).rewindAndGet();
        return ImageHeaderParserUtils.getType((List) this.third, stream, (ArrayPool) this.second);
    }

    public final RxPermissionsFragment getFragment() {
        RxPermissionsFragment rxPermissionsFragment;
        synchronized (this) {
            // The check and creation sit inside the synchronized block, so concurrent callers get
            // a single fragment.
            if (((RxPermissionsFragment) this.first) == null) {
                FragmentManager fragmentManager = (FragmentManager) this.second;
                // Looking up tag "b" first reuses a fragment already attached to this
                // FragmentManager instead of adding a second one.
                RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag("b");
                if (fragment == null) {
                    fragment = new RxPermissionsFragment();
                    // commitNow() attaches the fragment synchronously, so it is already added when
                    // it is returned.
                    fragmentManager.beginTransaction().add(fragment, "b").commitNow();
                }
                this.first = fragment;
            }
            rxPermissionsFragment = (RxPermissionsFragment) this.first;
        }
        return rxPermissionsFragment;
    }

    public final Object getAllFreePlans(kotlin.coroutines.Continuation continuation) {
        // The query takes no bind arguments; FreePlanInfoCallable in mode 0 releases it after
        // reading.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from freeplaninfobean", 0);
        // Runs as a non-transactional read with a fresh CancellationSignal and suspends on
        // continuation until the callable returns the first row or null.
        return CoroutinesRoom.Companion.execute((RoomDatabase) this.first, false, new CancellationSignal(), new FreePlanInfoCallable(this, query, 0), continuation);
    }

    public final Object insertFreePlan(FreePlanInfoBean freePlanInfoBean, kotlin.coroutines.Continuation continuation) {
        // The true flag runs the insert callable inside a transaction.
        return CoroutinesRoom.Companion.execute((RoomDatabase) this.first, true, new MultiModeCallable(3, this, freePlanInfoBean), continuation);
    }

    /**
     * Completion is tracked only by the file name: while it ends in ".download" the cache is still
     * being written.
     */
    public final synchronized boolean isCompleted() {
        return !((File) this.second).getName().endsWith(".download");
    }

    /**
     * Copies the widget's behaviours and size into the shared measure object, runs the measurer,
     * then writes width, height and baseline back. Returns the measurer's solver-pass flag, which is
     * reset to false before each run.
     */
    public final boolean measure(int strategy, BasicMeasure.Measurer measurer, ConstraintWidget widget) {
        ConstraintWidget.DimensionBehaviour[] behaviours = widget.mListDimensionBehaviors;
        BasicMeasure.Measure measure = (BasicMeasure.Measure) this.second;
        // The caller's widget is not changed until the measurer returns; inputs are staged on the
        // shared Measure in second.
        measure.horizontalBehavior = behaviours[0];
        measure.verticalBehavior = behaviours[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        // Cleared before each run, so the returned flag comes only from this measurer call.
        measure.measuredNeedsSolverPass = false;
        measure.measureStrategy = strategy;
        boolean horizontalMatch = measure.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatch = measure.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean horizontalRatio = horizontalMatch && widget.mDimensionRatio > 0.0f;
        boolean verticalRatio = verticalMatch && widget.mDimensionRatio > 0.0f;
        int[] defaults = widget.mResolvedMatchConstraintDefault;
        // A match-constraint axis with a positive dimension ratio and a resolved default of 4 is
        // passed to the measurer as FIXED at the widget's current size.
        if (horizontalRatio && defaults[0] == 4) {
            measure.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalRatio && defaults[1] == 4) {
            measure.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        measurer.measure(widget, measure);
        // The measured width, height and baseline are copied back to the widget.
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.setHasBaseline(measure.measuredHasBaseline);
        widget.setBaselineDistance(measure.measuredBaseline);
        // The strategy is reset to 0 after use, so the next caller starts from the default.
        measure.measureStrategy = 0;
        return measure.measuredNeedsSolverPass;
    }

    /**
     * Seeks to offset, then reads up to 8192 bytes into bArr and returns the count read, or -1 at
     * end of file.
     */
    public final synchronized int read2(byte[] bArr, long offset) throws ProxyCacheException {
        try {
            ((RandomAccessFile) this.third).seek(offset);
            return ((RandomAccessFile) this.third).read(bArr, 0, 8192);
        } catch (IOException e) {
            throw new ProxyCacheException(String.format("Error reading %d bytes with offset %d from file[%d bytes] to buffer[%d bytes]", new Object[]{8192, Long.valueOf(offset), Long.valueOf(length2()), Integer.valueOf(bArr.length)}), e);
        }
    }

    public final void layoutChild(ConstraintWidgetContainer container, int pass, int width, int height) {
        int minWidth = container.getMinWidth();
        int minHeight = container.getMinHeight();
        // Minimums are zeroed before the new width and height are set, so the old minimum cannot
        // clamp the new size, and are restored afterwards.
        container.setMinWidth(0);
        container.setMinHeight(0);
        container.setWidth(width);
        container.setHeight(height);
        // A negative saved minimum is restored as 0; for example -5 becomes 0 and 120 stays 120.
        if (minWidth < 0) {
            container.setMinWidth(0);
        } else {
            container.setMinWidth(minWidth);
        }
        if (minHeight < 0) {
            container.setMinHeight(0);
        } else {
            container.setMinHeight(minHeight);
        }
        // Layout runs on the container held in third, not the one passed in, using the given pass
        // number.
        ConstraintWidgetContainer root = (ConstraintWidgetContainer) this.third;
        root.setPass(pass);
        root.layout();
    }

    public final void collectMatchConstraints(ConstraintWidgetContainer container) {
        ArrayList arrayList = (ArrayList) this.first;
        // The list in first is reused and cleared on each call, so it holds only this container's
        // results.
        arrayList.clear();
        int size = container.getChildren().size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget widget = container.getChildren().get(i);
            ConstraintWidget.DimensionBehaviour[] behaviours = widget.mListDimensionBehaviors;
            ConstraintWidget.DimensionBehaviour horizontal = behaviours[0];
            ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            // A child is added if either axis is MATCH_CONSTRAINT; one widget is added once even
            // when both axes match.
            if (horizontal == matchConstraint || behaviours[1] == matchConstraint) {
                arrayList.add(widget);
            }
        }
        // The dependency graph is invalidated so the next layout rebuilds it.
        container.mDependencyGraph.invalidateGraph();
    }

    /**
     * Sets first and second to empty lists and leaves third null.
     */
    public FreePlanDao() {
        this.first = Collections.emptyList();
        this.second = Collections.emptyList();
    }

    /**
     * Leaves all three fields null; the caller must assign them before use.
     */
    public FreePlanDao(int ignored) {
    }
}
