/*
 * Bundles what the thumbnail lookup needs: the path query, the content resolver to open streams,
 * and the array pool and header parsers used to read orientation.
 */
package thumbnail;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailSource {
    public final ContentQuery query;
    public final ArrayPool pool;
    public final ContentResolver resolver;
    public final List parsers;

    public ThumbnailSource(ArrayList parsers, ContentQuery query, ArrayPool pool, ContentResolver resolver) {
        this.query = query;
        this.pool = pool;
        this.resolver = resolver;
        this.parsers = parsers;
    }
}
