/*
 * Reuses three untyped fields for whichever job its constructor sets up. Object pool: a
 * Pools.Pool, a factory and a resetter, marking Poolable objects as released or in use. Glide
 * decoder source: parsers run over a rewindable ParcelFileDescriptor. DiffUtil callback: old list
 * in first, new list in second, an AsyncDiffer in third. It also serves as a view-binding root and
 * a Room holder. Each method casts the fields for its own job, so calling one that does not match
 * the constructor fails.
 */
package app.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pools;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.RoomDatabase;

import app.diff.AsyncDiffer;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.DecoderSource;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.pool.FactoryPools;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import w3.Poolable;

import androidx.viewbinding.ViewBinding;

public final class Pool extends DiffUtil.Callback implements ViewBinding, DecoderSource, Pools.Pool {

    public final Object first;

    public final Object second;

    public final Object third;

    public Pool(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public boolean release(Object obj) {
        // The Poolable is marked released and reset before it goes back to the underlying pool,
        // whose result is returned.
        if (obj instanceof Poolable) {
            ((Poolable) obj).getVerifier().released = true;
        }
        ((io.reactivex.internal.functions.TaggedFunctions) this.second).reset(obj);
        return ((Pools.Pool) this.third).release(obj);
    }

    @Override
    public Object acquire() {
        // An empty pool falls back to the factory, so acquire never returns null from here unless
        // the factory does.
        Object acquire = ((Pools.Pool) this.third).acquire();
        if (acquire == null) {
            acquire = ((FactoryPools.Factory) this.first).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                acquire.getClass().toString();
            }
        }
        // Clearing the flag marks the object as in use again, whether it was reused or newly
        // created.
        if (acquire instanceof Poolable) {
            ((Poolable) acquire).getVerifier().released = false;
        }
        return acquire;
    }

    @Override
    public int getImageOrientation() throws IOException {
        // Parsers are tried in list order, each on a fresh buffered stream over the rewound
        // descriptor. The first result other than -1 is returned, and -1 if every parser fails or
        // the list is empty.
        ArrayList arrayList = (ArrayList) ((List) this.second);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) arrayList.get(i);
            RecyclableBufferedInputStream stream = null;
            int orientation;
            try {
                stream = new RecyclableBufferedInputStream(new FileInputStream(((ParcelFileDescriptorRewinder) this.third).rewindAndGet().getFileDescriptor()), (ArrayPool) this.first);
                orientation = parser.getOrientation(stream, (ArrayPool) this.first);
            } catch (Throwable th) {
                // On failure the buffer goes back to the ArrayPool and the descriptor is rewound
                // before rethrowing.
                if (stream != null) {
                    stream.release();
                }
                ((ParcelFileDescriptorRewinder) this.third).rewindAndGet();
                throw th;
            }
            stream.release();
            ((ParcelFileDescriptorRewinder) this.third).rewindAndGet();
            // -1 means this parser found no orientation, so the next parser is tried.
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        Object obj = ((List) this.first).get(oldPosition);
        Object obj2 = ((List) this.second).get(newPosition);
        // Two nulls count as equal contents; exactly one null throws AssertionError.
        if (obj == null || obj2 == null) {
            if (obj == null && obj2 == null) {
                return true;
            }
            throw new AssertionError();
        }
        return ((AsyncDiffer) this.third).getConfig().getDiffCallback().areContentsTheSame(obj, obj2);
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        Object obj = ((List) this.first).get(oldPosition);
        Object obj2 = ((List) this.second).get(newPosition);
        // Unlike areContentsTheSame, a single null gives false rather than an error.
        if (obj == null || obj2 == null) {
            return obj == null && obj2 == null;
        }
        return ((AsyncDiffer) this.third).getConfig().getDiffCallback().areItemsTheSame(obj, obj2);
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        // Rewinds first so decoding starts at the beginning of the file.
        return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder) this.third).rewindAndGet().getFileDescriptor(), null, options);
    }

    @Override
    public Object getChangePayload(int oldPosition, int newPosition) {
        Object obj = ((List) this.first).get(oldPosition);
        Object obj2 = ((List) this.second).get(newPosition);
        if (obj == null || obj2 == null) {
            // A payload is requested only for items already judged the same, so any null here
            // throws.
            throw new AssertionError();
        }
        return ((AsyncDiffer) this.third).getConfig().getDiffCallback().getChangePayload(obj, obj2);
    }

    /**
     * No-op: each parse opens its own buffered stream, so there are no shared buffers to limit.
     */
    @Override
    public final void stopGrowingBuffers() {
    }

    @Override
    public final View getRoot() {
        return (ConstraintLayout) this.first;
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        // Same order and stream handling as getImageOrientation(). The first type other than
        // UNKNOWN wins; UNKNOWN is returned if no parser matches.
        List list = (List) this.second;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
            RecyclableBufferedInputStream stream = null;
            ImageHeaderParser.ImageType type;
            try {
                stream = new RecyclableBufferedInputStream(new FileInputStream(((ParcelFileDescriptorRewinder) this.third).rewindAndGet().getFileDescriptor()), (ArrayPool) this.first);
                type = parser.getType(stream);
            } catch (Throwable th) {
                if (stream != null) {
                    stream.release();
                }
                ((ParcelFileDescriptorRewinder) this.third).rewindAndGet();
                throw th;
            }
            stream.release();
            ((ParcelFileDescriptorRewinder) this.third).rewindAndGet();
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public int getNewListSize() {
        // The new list is in second and the old one in first, matching the diff methods above.
        return ((List) this.second).size();
    }

    @Override
    public int getOldListSize() {
        return ((List) this.first).size();
    }

    /**
     * The arguments are stored out of order: the pool goes to third, the factory to first and the
     * resetter to second, matching acquire() and release().
     */
    public Pool(Pools.Pool pool, FactoryPools.Factory factory, io.reactivex.internal.functions.TaggedFunctions resetter) {
        this.third = pool;
        this.first = factory;
        this.second = resetter;
    }

    public Pool(ParcelFileDescriptor parcelFileDescriptor, ArrayList arrayList, ArrayPool arrayPool) {
        // A null ArrayPool or parser list is rejected before any field is set.
        Preconditions.checkNotNull(arrayPool, "Argument must not be null");
        this.first = arrayPool;
        Preconditions.checkNotNull(arrayList, "Argument must not be null");
        this.second = arrayList;
        this.third = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    /**
     * Builds an insertion adapter and a delete statement on the same database.
     */
    public Pool(RoomDatabase roomDatabase) {
        this.first = roomDatabase;
        this.second = new androidx.work.impl.model.TableInsertionAdapter(roomDatabase, 11);
        this.third = new androidx.work.impl.model.TableDeleteStatement(roomDatabase, 23);
    }
}
