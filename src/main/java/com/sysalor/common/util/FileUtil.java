package com.sysalor.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.sysalor.common.BaseContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File, folder, asset and zip helpers. Paths are plain file system paths; an asset path is one
 * that starts with {@link #ASSETS_PREFIX}.
 */
public final class FileUtil {

    public static final String ASSETS_PREFIX = "file:///android_asset/";

    private static final int BUFFER_SIZE = 8192;

    private FileUtil() {
    }

    public static boolean isSDExists() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isFile();
    }

    public static boolean isFolderExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isDirectory();
    }

    /**
     * Creates the folder and its parents; true when the folder exists afterwards.
     */
    public static boolean makeFolders(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File folder = new File(path);
        return (folder.exists() && folder.isDirectory()) || folder.mkdirs();
    }

    /**
     * The last path segment of a path or URL, extension included ("a/b/c.zip" gives "c.zip").
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int slash = path.lastIndexOf('/', end - 1);
        return path.substring(slash + 1, end);
    }

    public static String getName(String path) {
        return getFileName(path);
    }

    public static File getFilePath(String folderPath, String fileName) {
        File folder = new File(folderPath);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        return new File(folder, fileName);
    }

    /**
     * Deletes a file, or a folder with everything in it. True when nothing is left at the path.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        deleteDir(file, true);
        return !file.exists();
    }

    /**
     * Deletes what the folder holds, and the folder itself when deleteSelf is true.
     */
    public static void deleteDir(File dir, boolean deleteSelf) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file, true);
                } else {
                    file.delete();
                }
            }
        }
        if (deleteSelf) {
            dir.delete();
        }
    }

    public static boolean copyFile(String srcPath, String destPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
            return false;
        }
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        if (src.getAbsolutePath().equals(dest.getAbsolutePath())) {
            return true;
        }
        try {
            InputStream in = new FileInputStream(src);
            try {
                return writeFile(in, openOutput(dest));
            } finally {
                closeQuietly(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the asset into destFolder under fileName.
     */
    public static boolean copyAssetsFile(Context context, String assetsPath, String destFolder, String fileName) {
        try {
            InputStream in = context.getAssets().open(getAssetsFileName(assetsPath));
            try {
                return writeFile(in, openOutput(new File(destFolder, fileName)));
            } finally {
                closeQuietly(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeFile(String path, String content) {
        if (TextUtils.isEmpty(path) || content == null) {
            return false;
        }
        try {
            OutputStream out = openOutput(new File(path));
            try {
                out.write(content.getBytes(StandardCharsets.UTF_8));
                return true;
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeFile(String path, InputStream in) {
        if (TextUtils.isEmpty(path) || in == null) {
            return false;
        }
        try {
            return writeFile(in, openOutput(new File(path)));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the stream to the output and closes both. False when either is null or a write fails.
     */
    public static boolean writeFile(InputStream in, OutputStream out) {
        if (in == null || out == null) {
            closeQuietly(in);
            closeQuietly(out);
            return false;
        }
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static boolean writeJsonFile(String path, String json) {
        return writeFile(path, json);
    }

    public static StringBuilder readFile(String path) {
        return readFile(path, "utf-8");
    }

    /**
     * The file's text, or null when it does not exist or cannot be read.
     */
    public static StringBuilder readFile(String path, String charsetName) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        try {
            return readStream(new FileInputStream(path), charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readJsonFile(String path) {
        StringBuilder text = readFile(path);
        return text == null ? "" : text.toString();
    }

    /**
     * The asset's text; empty when the asset cannot be read.
     */
    public static StringBuilder readAssetsFile(String assetsPath) {
        try {
            return readStream(BaseContext.getContext().getAssets().open(getAssetsFileName(assetsPath)), "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            return new StringBuilder();
        }
    }

    public static boolean isAssetsFile(String path) {
        return path != null && path.startsWith(ASSETS_PREFIX);
    }

    /**
     * The path inside the assets folder, without {@link #ASSETS_PREFIX}.
     */
    public static String getAssetsFileName(String path) {
        if (path == null) {
            return "";
        }
        return isAssetsFile(path) ? path.substring(ASSETS_PREFIX.length()) : path;
    }

    /**
     * Files under the folder, at any depth, whose name is fileName. Empty when there are none.
     */
    public static File[] searchFile(File folder, String fileName) {
        List<File> result = new ArrayList<>();
        search(folder, fileName, result, false);
        return result.toArray(new File[0]);
    }

    /**
     * The first file under the folder, at any depth, named fileName; null when there is none.
     */
    public static File searchFile1(File folder, String fileName) {
        List<File> result = new ArrayList<>();
        search(folder, fileName, result, true);
        return result.isEmpty() ? null : result.get(0);
    }

    private static void search(File folder, String fileName, List<File> result, boolean firstOnly) {
        if (folder == null || !folder.isDirectory()) {
            return;
        }
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                search(file, fileName, result, firstOnly);
            } else if (file.getName().equals(fileName)) {
                result.add(file);
            }
            if (firstOnly && !result.isEmpty()) {
                return;
            }
        }
    }

    /**
     * Unpacks the archive into a folder beside it named as the archive without its extension
     * ("/d/frame.zip" into "/d/frame").
     */
    public static void unZip(String zipPath) throws IOException {
        File zipFile = new File(zipPath);
        String name = zipFile.getName();
        int dot = name.lastIndexOf('.');
        File destDir = new File(zipFile.getParentFile(), dot > 0 ? name.substring(0, dot) : name);
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException("Cannot create " + destDir);
        }
        String destRoot = destDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(destRoot)) {
                    throw new IOException("Entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    File parent = out.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (FileOutputStream fos = new FileOutputStream(out)) {
                        int len;
                        while ((len = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                    }
                }
                zis.closeEntry();
            }
        }
    }

    /**
     * The MIME subtype for an image extension ("jpg" gives "jpeg").
     */
    public static String checkImageMineType(String extension) {
        if (extension == null) {
            return "jpeg";
        }
        String ext = extension.toLowerCase();
        switch (ext) {
            case "png":
            case "webp":
            case "gif":
            case "bmp":
            case "heic":
            case "heif":
                return ext;
            default:
                return "jpeg";
        }
    }

    /**
     * The file system path behind a Uri: a file Uri's path, or a content Uri's data column.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        String path = cursor.getString(index);
                        if (path != null) {
                            return path;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String path = uri.getPath();
        return path == null ? "" : path;
    }

    private static OutputStream openOutput(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new FileOutputStream(file);
    }

    private static StringBuilder readStream(InputStream in, String charsetName) throws IOException {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, charsetName))) {
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (!first) {
                    builder.append('\n');
                }
                builder.append(line);
                first = false;
            }
        }
        return builder;
    }

    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
