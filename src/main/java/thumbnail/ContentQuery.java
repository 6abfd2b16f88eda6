package thumbnail;

import android.database.Cursor;
import android.net.Uri;

/** Looks up the thumbnail file of a media store item; the path is in the first column. */
public interface ContentQuery {
    Cursor query(Uri uri);
}
