/*
 * Handles storage paths and access modes for media files. resolveStoragePath is called by the clip
 * and task descriptors. It sorts a path by its lowercase extension into video, audio or image
 * lists, and treats URI paths that have no extension separately. Several branches and most
 * instance members pass control to AppHelpers.throwNullContext and then throw. The constructor
 * builds a mode string from its flags, and finalize calls release.
 */
package hl.productor.pelrenor.ffmpeg;

import app.util.AppHelpers;
import app.util.FileUtils;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

public class ScopedStorageURI
{

    @Keep
    public ScopedStorageURI(String uri, int writeable, int shareReadable)
    {
        mode = "";

        // The mode is never empty: the write flag alone gives "w", both flags give "wr", and
        // neither gives "r", because read is added whenever nothing else was.
        if (writeable != 0) {
            mode += "w";
        }
        if (shareReadable != 0 || mode.isEmpty()) {
            mode += "r";
        }

        System.currentTimeMillis();
        AppHelpers.throwNullContext();
        throw null;
    }

    //获取文件访问权限
    @Keep
    public static int getFileAccess(String uri)
    {
        System.currentTimeMillis();

        AppHelpers.throwNullContext();
        throw null;
    }

    @Keep
    public static String getDisplayNameFromContentUri(String source)
    {
        AppHelpers.throwNullContext();
        throw null;
    }


    //路径处理，判断路径是否为Uri路径，是的话则追加扩展名
    public static String resolveStoragePath(String path, boolean removetmp)
    {
        //是否处于Scoped模式下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !FileUtils.isUri(path) && !TextUtils.isEmpty(path) && !path.toLowerCase().contains("")) {
            //视频文件
            if (!TextUtils.isEmpty(path)) {
                String lowerPath = path.toLowerCase();
                // Adding 1 to dotIndex skips the dot, so "Clip.MP4" yields "mp4", while a path
                // with no dot gives an ext that matches none of the lists.
                int dotIndex = FileUtils.getExtensionIndex(lowerPath);
                String ext;
                if (dotIndex >= 0) {
                    ext = lowerPath.substring(dotIndex + 1);
                } else {
                    ext = "";
                }
                // Video is checked before audio, so "3gp", which is listed in both, takes this
                // branch.
                if (ext.equalsIgnoreCase("3gp") || ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("avi")
                        || ext.equalsIgnoreCase("mov") || ext.equalsIgnoreCase("flv") || ext.equalsIgnoreCase("rmvb")
                        || ext.equalsIgnoreCase("mkv") || ext.equalsIgnoreCase("rm")) {
                    AppHelpers.throwNullContext();
                    throw null;
                }
            }
            //音频文件
            if (!TextUtils.isEmpty(path)) {
                String lowerPath = path.toLowerCase();
                int dotIndex = FileUtils.getExtensionIndex(lowerPath);
                String ext;
                if (dotIndex >= 0) {
                    ext = lowerPath.substring(dotIndex + 1);
                } else {
                    ext = "";
                }
                if (ext.equalsIgnoreCase("mp3") || ext.equalsIgnoreCase("aac") || ext.equalsIgnoreCase("3ga")
                        || ext.equalsIgnoreCase("m4a") || ext.equalsIgnoreCase("3gp") || ext.equalsIgnoreCase("wav")
                        || ext.equalsIgnoreCase("ape") || ext.equalsIgnoreCase("flac") || ext.equalsIgnoreCase("ogg")
                        || ext.equalsIgnoreCase("vqf") || ext.equalsIgnoreCase("mod") || ext.equalsIgnoreCase("aiff")
                        || ext.equalsIgnoreCase("au") || ext.equalsIgnoreCase("wma") || ext.equalsIgnoreCase("ac3")
                        || ext.equalsIgnoreCase("amr")) {
                    AppHelpers.throwNullContext();
                    throw null;
                }
            }
            //图片文件
            if (!TextUtils.isEmpty(path)) {
                String lowerPath = path.toLowerCase();
                int dotIndex = FileUtils.getExtensionIndex(lowerPath);
                String ext;
                if (dotIndex >= 0) {
                    ext = lowerPath.substring(dotIndex + 1);
                } else {
                    ext = "";
                }
                if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("png")
                        || ext.equalsIgnoreCase("bmp") || ext.equalsIgnoreCase("heif") || ext.equalsIgnoreCase("heic")
                        || ext.equalsIgnoreCase("gif")) {
                    AppHelpers.throwNullContext();
                    throw null;
                }
            }
            TextUtils.isEmpty(path);
        }

        // tmp_ holds the extension with its leading dot, or stays empty when the path has none.
        int ext_ = FileUtils.getExtensionIndex(path);
        String tmp_ = "";
        if (ext_ >= 0) {
            tmp_ = path.substring(ext_);
        }

        // This block handles URI paths with no extension. With removetmp set, such a path goes to
        // throwNullContext; otherwise it is returned with tmp_ appended.
        if (FileUtils.isUri(path) && FileUtils.getExtensionIndex(path) < 0) {
            if (TextUtils.isEmpty(tmp_) && removetmp) {
                AppHelpers.throwNullContext();
                throw null;
            }

            path = path + tmp_;
        }
        return path;
    }

    //获取文件长度
    @Keep
    public long getLength()
    {
        throw null;
    }

    //获取文件偏移量
    @Keep
    public long getOffset()
    {
        throw null;
    }

    //获取文件FD
    @Keep
    public int getFd()
    {
        // Reports no open descriptor: callers always get -1.
        return -1;
    }

    @Keep
    public void release()
    {

    }

    /**
     * release has an empty body here, so this only passes on to the superclass finalizer.
     */
    @Override
    public final void finalize() throws Throwable
    {
        release();
        super.finalize();
    }

    //访问模式，"w" 和/或 "r"
    public String mode = null;
}
