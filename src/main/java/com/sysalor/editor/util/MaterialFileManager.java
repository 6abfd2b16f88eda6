/*
 * Static helpers for locating and reading material files in the app's private files directory.
 * Folder paths follow filesDir/local/<category>/<name>/, with the name cut to ten characters.
 * readFile loads a text file and joins its lines with CRLF, search3DImageFiles tries candidate
 * names in order under a base directory, and fenye cuts a list into pages numbered from one. Log
 * output goes through RetouchRegistry.lock.
 */
package com.sysalor.editor.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.debug.RetouchRegistry;

import com.sysalor.common.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 素材文件管理
 */

public class MaterialFileManager {
    public static final String ASC = "ASC";
    public static final String DESC = "DESC";
    public static final String TAG = "MaterialFileManager";

    public static SparseArray<String> materials;

    /**
     * 获取某个本地素材文件夹路径
     *
     * @param materialFolderName
     */
    public static String getLocalMaterialFolderPath(Context context, String materialFolderName) {
        // No trailing separator is added here; getMaterialFolderPath appends the name and a final
        // separator itself.
        return new StringBuilder()
                .append(context.getFilesDir().getAbsolutePath())
                .append(File.separator)
                .append("local")
                .append(File.separator)
                .append(materialFolderName).toString();
    }

    public static String getMaterialFolderPath(String materialFolderName, String category, Context context) {
        // Names longer than ten characters are truncated, so "spiral_effect_01" becomes
        // "spiral_eff", and two names that share those ten characters resolve to the same folder.
        // A null name throws here.
        if (materialFolderName.length() > 10) {
            materialFolderName = materialFolderName.substring(0, 10);
        }
        RetouchRegistry.lock.tag(TAG);
        RetouchRegistry.lock.debug("materialFolderName: %s", materialFolderName);
        return getLocalMaterialFolderPath(context, category) + File.separator + materialFolderName + File.separator;
    }

    /**
     * 分割List
     *
     * @param <T>      泛型对象
     * @param list     待分割的list
     * @param pageSize 每段list的大小
     * @return 分割后的list
     */
    public static <T> List<T> fenye(List<T> list, int tabPosition, int pageSize) {
        // Pages are numbered from one. For a list of 25 items with pageSize 10 there are 3 pages:
        // page 2 returns items 10 to 19, page 3 returns items 20 to 24, and page 4 returns an
        // empty list. A pageSize of 0 throws ArithmeticException, and the returned sublists are
        // views backed by the input list.
        int boFenPageNum = list.size() / pageSize;
        int yuFenCount = list.size() % pageSize;
        int allPageCount = yuFenCount > 0 ? boFenPageNum + 1 : boFenPageNum;
        if (yuFenCount == 0) {
            // When the size divides evenly, no short last page exists: with 20 items, page 2
            // returns items 10 to 19 and page 3 returns an empty list, as does page 1 of an empty
            // list.
            if (tabPosition * pageSize <= list.size()) {
                return list.subList((tabPosition - 1) * pageSize, tabPosition * pageSize);
            } else {
                return new ArrayList<>();
            }
        }
        if (tabPosition == allPageCount) {//最后一页
            // Only the last, partial page ends at list.size(); every other page is exactly
            // pageSize long.
            return list.subList((tabPosition - 1) * pageSize, list.size()); // 索引值要减一
        } else {
            if (tabPosition * pageSize <= list.size()) {
                return list.subList((tabPosition - 1) * pageSize, tabPosition * pageSize);
            } else {
                return new ArrayList<>();
            }
        }
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件路径
     */
    public static boolean isFileExist(String filePath) {
        // Returns false for null, blank and whitespace-only paths, and also for directories.
        if (isBlank(filePath)) {
            return false;
        }
        File dest = new File(filePath);
        if (dest.exists() && dest.isFile()) {
            return true;
        }
        return false;
    }

    public static StringBuilder readFile(String filePath, String charsetName) {

        File file = new File(filePath);
        StringBuilder fileContent = new StringBuilder("");
        // Returns null rather than an empty builder when the path is missing or is not a regular
        // file.
        if (!file.isFile()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            InputStreamReader is = new InputStreamReader(new FileInputStream(file), charsetName);
            reader = new BufferedReader(is);
            String line = null;
            boolean firstLine = true;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with CRLF and no break follows the last line, so a file
                // "a\nb\n" reads back as "a\r\nb".
                if (!firstLine) {
                    fileContent.append("\r\n");
                }
                firstLine = false;
                fileContent.append(line);
            }
            return fileContent;
        } catch (IOException e) {
            // Read errors, including an unsupported charset name, are wrapped in an unchecked
            // exception, and the reader is still closed in finally.
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            FileUtil.closeQuietly(reader);
        }
    }

    public static String getMaterialName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Returns the last segment after splitting on "/", so "a/b/c.png" gives "c.png". Because
        // String.split drops trailing empty strings, "a/b/" gives "b".
        String[] split = path.split("/");
        return split[split.length - 1];
    }

    /**
     * 判断list 是否有数据
     *
     * @param list
     */
    public static <T> boolean isListNotNull(List<T> list) {
        return list != null && list.size() > 0;
    }

    /**
     * 寻找合适的3D背景图
     *
     * @param baseDir
     * @param fileNames
     */
    public static File search3DImageFiles(File baseDir, String[] fileNames) {
        long startTime = System.currentTimeMillis();

        File searchFile = null;
        // Names are tried in array order, and the first name with any match stops the search. The
        // first file FileUtil returns for that name is the result, or null if no name matches. The
        // elapsed time is logged either way.
        for (String fileName : fileNames) {
            String name = fileName;
            RetouchRegistry.lock.trace("搜索3d背景：文件名:%s", name);
            File[] files = FileUtil.searchFile(baseDir, name);
            if (files != null && files.length > 0) {
                RetouchRegistry.lock.trace("搜索3d背景：已找到---> 文件名:%s", files[0].getName());
                searchFile = files[0];
                break;
            }
        }
        long time = System.currentTimeMillis() - startTime;
        RetouchRegistry.lock.trace("搜索3d背景耗时:%s", time);
        return searchFile;
    }

    /**
     * Delegates directly to FileUtil.unZip, so any exception it throws reaches the caller
     * unchanged.
     */
    public static void unZipSpiral(String filePath) throws Exception {
        FileUtil.unZip(filePath);
    }
}
