/*
 * Supplies Glide with an InputStream from one of three sources, chosen by kind: a MediaStore
 * image's thumbnail file found through a content query, a string decoded by StreamLoader, or a
 * File opened by StreamLoader. loadData opens the stream, stores it in resource and hands it to
 * the callback; cleanup later closes whatever resource holds, so both must run on the same
 * instance in that order. For the thumbnail case, openThumbStream looks up a file path, opens that
 * file, and wraps the stream with the orientation read from the original image. create builds only
 * the thumbnail kind.
 */
package thumbnail;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;


import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.ExifOrientationStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import loader.StreamLoader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

public final class ThumbnailFetcher implements DataFetcher {
    /**
     * 0 means loader is a ThumbnailSource and model a Uri; 1 means model is a String; any other
     * value means model is a File. In the last two cases loader is a StreamLoader.
     */
    public final int kind;
    public final Object loader;
    public final Comparable model;
    /**
     * The stream last passed to onDataReady, kept so that cleanup can close it; it stays null if
     * loading failed.
     */
    public Object resource;

    public ThumbnailFetcher(int kind, Comparable model, Object loader) {
        this.kind = kind;
        this.model = model;
        this.loader = loader;
    }

    /**
     * The parser list is copied from Glide's registry, and the shared array pool is reused for
     * reading image headers.
     */
    public static ThumbnailFetcher create(Context context, Uri imageUri, ContentQuery query) {
        ArrayPool pool = Glide.get(context).getArrayPool();
        ThumbnailSource thumbnailLoader = new ThumbnailSource(new ArrayList(Glide.get(context).getRegistry().getImageHeaderParsers()), query, pool, context.getContentResolver());
        return new ThumbnailFetcher(0, imageUri, thumbnailLoader);
    }

    @Override
    public Class getDataClass() {
        switch (kind) {
            case 0:
                return InputStream.class;
            // The cast and getClass call only check that loader is a non-null StreamLoader; the
            // result is discarded.
            case 1:
                ((StreamLoader)this.loader).getClass();
                return InputStream.class;
            default:
                return ((StreamLoader)this.loader).getDataClass();
        }
    }

    @Override
    public void cleanup() {
        switch (kind) {
            case 0:
                // A failure while closing is swallowed, so cleanup never throws.
                InputStream data = (InputStream) resource;
                if (data != null) {
                    try {
                        data.close();
                    } catch (IOException e) {
                        // Ignored exception
                    }
                }
                return;
            case 1:
                try {
                    ((StreamLoader)this.loader).getClass();
                    if (this.resource != null) {
                        ((ByteArrayInputStream)this.resource).close();
                    }
                    return;
                } catch (IOException ignored) {
                    // Ignored exception
                    return;
                }
            default:
                // Closing is left to the loader, which knows the type of stream it opened.
                Object resource = this.resource;
                if (resource != null) {
                    try {
                        ((StreamLoader)this.loader).close(resource);
                    } catch (IOException e) {
                        // Ignored exception
                    }
                }
                return;
        }
    }

    @Override
    public void cancel() {
        // Nothing is cancelled; every loadData branch finishes before it returns.
        int kind = this.kind;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        switch (kind) {
            case 0:
                // If no thumbnail path is found, openThumbStream returns null and that null is
                // passed to onDataReady rather than to onLoadFailed.
                try {
                    InputStream inputStream = openThumbStream();
                    this.resource = inputStream;
                    callback.onDataReady(inputStream);
                } catch (FileNotFoundException e) {
                    callback.onLoadFailed(e);
                }
                return;
            case 1:
                try {
                    // The model must be a String here; a decode error raised as
                    // IllegalArgumentException is reported through onLoadFailed.
                    String source = (String) this.model;
                    ((StreamLoader)this.loader).getClass();
                    ByteArrayInputStream inputStream2 = StreamLoader.decode(source);
                    this.resource = inputStream2;
                    callback.onDataReady(inputStream2);
                } catch (IllegalArgumentException e2) {
                    callback.onLoadFailed(e2);
                }
                return;
            default:
                try {
                    // The model must be a File; a missing file is reported through onLoadFailed.
                    Object inputStream3 = ((StreamLoader)this.loader).open((File)this.model);
                    this.resource = inputStream3;
                    callback.onDataReady(inputStream3);
                } catch (FileNotFoundException e3) {
                    callback.onLoadFailed(e3);
                }
        }
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        // Every kind reports LOCAL, so Glide treats all three sources as on-device data.
        switch (kind) {
            case 0:
                return com.bumptech.glide.load.DataSource.LOCAL;
            case 1:
                return com.bumptech.glide.load.DataSource.LOCAL;
            default:
                return com.bumptech.glide.load.DataSource.LOCAL;
        }
    }

    /**
     * Returns null when no usable thumbnail file is found, the thumbnail stream when no
     * orientation is read, or that stream wrapped with the orientation.
     */
    public InputStream openThumbStream() throws FileNotFoundException {
        InputStream inputStream;
        Uri mediaStoreImageUri = (Uri) this.model;
        ThumbnailSource thumbnailLoader = (ThumbnailSource) this.loader;
        thumbnailLoader.getClass();
        Cursor cursor = null;
        String str = null;
        try {
            // The query's first column is taken as the thumbnail path; a SecurityException leaves
            // str null, and the finally block closes the cursor on every path.
            cursor = thumbnailLoader.query.query(mediaStoreImageUri);
            if (cursor != null && cursor.moveToFirst()) {
                str = cursor.getString(0);
            }
        } catch (SecurityException e) {
            if (Log.isLoggable("ThumbStreamOpener", 3)) {
                Objects.toString(mediaStoreImageUri);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (!TextUtils.isEmpty(str)) {
            File file = new File(str);
            // A missing or zero-length file yields null instead of an empty stream.
            if (file.exists() && 0 < file.length()) {
                Uri uriFromFile = Uri.fromFile(file);
                try {
                    inputStream = thumbnailLoader.resolver.openInputStream(uriFromFile);
                } catch (NullPointerException e2) {
                    // A null pointer error from the resolver is rethrown as FileNotFoundException,
                    // so loadData reports it through onLoadFailed.
                    throw ((FileNotFoundException) new FileNotFoundException("NPE opening uri: " + mediaStoreImageUri + " -> " + uriFromFile).initCause(e2));
                }
            } else {
                inputStream = null;
            }
        } else {
            inputStream = null;
        }
        // Orientation is read from the original uri; -1 means unknown
        int tags = -1;
        // Orientation is only looked up once a thumbnail stream exists; any IO or null failure
        // keeps -1, so the thumbnail is returned unwrapped.
        if (inputStream != null) {
            InputStream inputStreamTags = null;
            try {
                inputStreamTags = thumbnailLoader.resolver.openInputStream(mediaStoreImageUri);
                tags = ImageHeaderParserUtils.getOrientation(thumbnailLoader.parsers, inputStreamTags, thumbnailLoader.pool);
            } catch (IOException | NullPointerException e3) {
                if (Log.isLoggable("ThumbStreamOpener", 3)) {
                    Objects.toString(mediaStoreImageUri);
                }
                tags = -1;
            } finally {
                if (inputStreamTags != null) {
                    try {
                        inputStreamTags.close();
                    } catch (IOException e4) {
                        // Ignored exception
                    }
                }
            }
        }
        // Wrapping lets Glide read the original image's orientation instead of the thumbnail's own
        // header.
        if (tags != -1) {
            return new ExifOrientationStream(inputStream, tags);
        }
        return inputStream;
    }
}
