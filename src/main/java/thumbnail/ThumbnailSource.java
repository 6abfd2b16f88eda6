package thumbnail;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Bundles what ThumbnailFetcher needs for kind 0; the parsers list is kept as passed, not copied.
 */
public final class ThumbnailSource {
    public final ContentQuery query;
    public final g pool;
    public final ContentResolver resolver;
    public final List parsers;

    public ThumbnailSource(ArrayList parsers, ContentQuery query, g pool, ContentResolver resolver) {
        this.query = query;
        this.pool = pool;
        this.resolver = resolver;
        this.parsers = parsers;
    }
}
