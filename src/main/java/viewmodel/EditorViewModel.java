/*
 * Reads image rows from MediaStore when subscribed and groups them into one folder per bucket.
 * Rows arrive newest-modified first, so each folder keeps the URI and path of the first row seen
 * for its bucket. Later rows in that bucket only raise its count. On Android 10 and later the
 * relative path column is read; earlier versions derive the paths from the file path column.
 */
package viewmodel;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.prirara.retouch.App;
import com.prirara.retouch.bean.gallery.GalleryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Single;

/**
 * The picture screens' image folders: one GalleryFolder per MediaStore bucket, newest first, with
 * its picture count, newest picture and relative path.
 */
public final class EditorViewModel extends ViewModel {

    /** Every image folder, read when subscribed. */
    public final Single<List<GalleryFolder>> allImageList = Single.fromCallable(EditorViewModel::queryFolders);

    /**
     * Returns the same Single each time; Single.fromCallable reruns the query for every
     * subscriber.
     */
    public Single<List<GalleryFolder>> loadData() {
        return allImageList;
    }

    private static List<GalleryFolder> queryFolders() {
        ContentResolver resolver = App.instance.getContentResolver();
        boolean scoped = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        String[] projection = scoped
                ? new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH}
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        LinkedHashMap<String, GalleryFolder> folders = new LinkedHashMap<>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        // A null cursor yields an empty list rather than an error.
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                String bucketId = cursor.getString(1);
                String name = cursor.getString(2);
                // Rows without a bucket id or with an empty bucket name are skipped and not
                // counted.
                if (bucketId == null || TextUtils.isEmpty(name)) {
                    continue;
                }
                GalleryFolder folder = folders.get(bucketId);
                if (folder == null) {
                    folder = new GalleryFolder();
                    folder.setName(name);
                    folder.setBucketId(bucketId);
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                    folder.setUri(uri);
                    String location = cursor.getString(3);
                    if (location != null) {
                        if (scoped) {
                            folder.setRelativePath(location);
                        } else {
                            // For example, a path ending in Camera/a.jpg gives relative path
                            // "Camera/" plus the parent folder's absolute path.
                            File parent = new File(location).getParentFile();
                            if (parent != null) {
                                folder.setParentPath(parent.getAbsolutePath());
                                folder.setRelativePath(parent.getName() + "/");
                            }
                        }
                    }
                    folders.put(bucketId, folder);
                }
                folder.setCount(folder.getCount() + 1);
            }
        } finally {
            cursor.close();
        }
        // LinkedHashMap keeps first-seen order, so folders come out ordered by their newest
        // picture.
        return new ArrayList<>(folders.values());
    }
}
