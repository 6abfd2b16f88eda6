package com.sysalor.common.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.core.content.contentValuesOf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

fun copyImageToPublicDirectory(context: Context, uri: Uri): Uri? {
    // The text after the last dot of the resolved path serves both as the file extension and as
    // the MIME subtype: "photo.png" gives image/png.
    val suffix = FileUtil.getPath(context, uri).split(".").last()
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, "ImageX_${System.currentTimeMillis()}.$suffix")
        put(MediaStore.MediaColumns.MIME_TYPE, "image/$suffix")
        put(MediaStore.MediaColumns.TITLE, "ImageX_${System.currentTimeMillis()}.$suffix")
        put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, IMAGE_SAVE_FOLDER)
        } else {
            val sdCardPath = Environment.getExternalStorageDirectory().toString()
            val path = "$sdCardPath${File.separator}${IMAGE_SAVE_FOLDER}${File.separator}ImageX_${System.currentTimeMillis()}.${suffix}"
            put(MediaStore.MediaColumns.DATA, path)
            val parentFile = File(path).parentFile
            parentFile?.mkdirs()
        }
    }
    // insert returns null if the row cannot be created. The output stream is then never opened and
    // the copy gets a null target.
    val insertUri =
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    context.contentResolver.apply {
        openFileDescriptor(uri, "r").use { descriptor ->
            val inputStream = descriptor?.fileDescriptor
            val fileInputStream = FileInputStream(inputStream)
            FileUtil.writeFile(fileInputStream, insertUri?.let { openOutputStream(it) })
        }
    }
    return insertUri
}

fun copyImageToPublicDirectory(
    context: Context,
    path: String,
    mimeType: String = ""
): Uri? {
    // A non-empty mimeType replaces the file extension and must be a bare subtype, since it is
    // prefixed with "image/": "jpeg" gives the name ImageX_<millis>.jpeg and the MIME type
    // image/jpeg.
    var suffixNow = path.split(".").last()
    if (mimeType.isNotEmpty()) {
        suffixNow = mimeType
    }
    val suffix = suffixNow
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, "ImageX_${System.currentTimeMillis()}.$suffix")
        put(MediaStore.MediaColumns.MIME_TYPE, "image/$suffix")
        put(MediaStore.MediaColumns.TITLE, "ImageX_${System.currentTimeMillis()}.$suffix")
        put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, IMAGE_SAVE_FOLDER)
        } else {
            val sdCardPath = Environment.getExternalStorageDirectory().toString()
            val path = "$sdCardPath${File.separator}${IMAGE_SAVE_FOLDER}${File.separator}ImageX_${System.currentTimeMillis()}.$suffix"
            put(MediaStore.MediaColumns.DATA, path)
            val parentFile = File(path).parentFile
            parentFile?.mkdirs()
        }
    }
    val insertUri =
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    context.contentResolver.apply {
        // This `path` is the source file parameter; the `path` declared inside the apply block
        // above is a separate local holding the pre-Q MediaStore target.
        val fileInputStream = FileInputStream(path)
        FileUtil.writeFile(fileInputStream, insertUri?.let { openOutputStream(it) })
    }
    return insertUri
}

/**
 * Copy Image(imageUri) to internal directory
 *
 * @param context             context
 * @param imageUri            image Uri
 * @param destPath            internal directory name
 * @param fileName            internal target file name
 */
fun copyImageUriToInternalDirectory(
    context: Context,
    imageUri: Uri,
    destPath: String,
    fileName: String
): String? {
    // destPath is not created here. A missing directory, like any other failure, ends in the catch
    // and yields null.
    try {
        val inputStream = context.contentResolver.openInputStream(imageUri)
        val outputStream = FileOutputStream(
            File(destPath, fileName)
        )
        val success = FileUtil.writeFile(inputStream, outputStream)
        if (success) {
            // A path is returned only when writeFile reports success.
            return File(destPath, fileName).absolutePath
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return null
}

/**
 * Create external public directory Image Uri
 *
 * @param context                         context
 * @param fileName                        file name
 * @param publicDirectory                 public directory
 */
fun createExternalPublicDirectoryImageUri(
    context: Context,
    fileName: String = "ImageX_${System.currentTimeMillis()}.png",
    publicDirectory: String = IMAGE_SAVE_FOLDER
): Uri? {
    // 获取文件的mimeType
    val suffix = FileUtil.checkImageMineType(fileName.split(".").last())
    // 默认的时间
    val defaultWhen = System.currentTimeMillis() / 1000

    // 设置各种参数
    val contentValues = contentValuesOf(
        // 显示的名字
        MediaStore.Images.Media.DISPLAY_NAME to fileName,
        // 文件的格式
        MediaStore.Images.Media.MIME_TYPE to "image/$suffix",
        // 文件的添加时间
        MediaStore.Images.Media.DATE_ADDED to defaultWhen,
        // 文件的最后一次修改时间
        MediaStore.Images.Media.DATE_MODIFIED to defaultWhen)
    // From Q the MediaStore places the file by RELATIVE_PATH. Below Q it uses the absolute DATA
    // path, so the parent directories are created here first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // 文件拍摄的时间
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, defaultWhen)
        // 为1时表示该文件正在写入，这里设为0
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
        // 设置保存的目录
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, publicDirectory)
    } else {
        // Android Q 以下
        val externalPublicDir =
            EnvironmentUtil.getExternalStoragePublicDirectory(context, publicDirectory)
        contentValues.put(
            MediaStore.Images.Media.DATA,
            "${externalPublicDir?.absolutePath}${File.separator}${fileName}"
        )
        val parentFile = File("${externalPublicDir?.absolutePath}${File.separator}${fileName}").parentFile
        parentFile?.mkdirs()
    }

    // Null when the MediaStore refuses the row. Callers must check before opening a stream.
    return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
}

/**
 * Delete the content behind an uri
 *
 * @return true if exactly one row was deleted
 */
fun delete(context: Context, uri: Uri): Boolean {
    // ContentResolver.delete returns the number of rows removed. Zero, or more than one, gives
    // false.
    return context.contentResolver.delete(uri, null, null) == 1
}

/**
 * Only these exact spellings match. Null, "jpg", "Png", "webp" and every other value fall back to
 * JPEG.
 */
fun stringToFormat(string: String?): Bitmap.CompressFormat {
    when (string) {
        "png", "PNG" -> {
            return Bitmap.CompressFormat.PNG
        }
        "jpeg", "JPEG" -> {
            return Bitmap.CompressFormat.JPEG
        }
    }
    return Bitmap.CompressFormat.JPEG
}

/**
 * Save image file to external private directory
 *                                   [
 *                                     Context.getExternalFilesDir(null),
 *                                     Context.getExternalCacheDir(),
 *                                     Context.getExternalMediaDirs(),
 *                                     Context.obbDir]
 *
 * @param context                    context
 * @param privateDirectory           external private directory(pass an empty String "" if it is the root directory)
 * @param bitmap                     image bitmap
 * @param compressFormat             compress format (default PNG)
 * @param quality                    compress quality (default 100)
 */
fun saveImageToExternalDirectory(
    context: Context,
    privateDirectory: String,// 文件路径
    bitmap: Bitmap,//图片资料
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,// 图片压缩格式
    quality: Int = 100,// 图片质量
): Uri? {
    val pathString = "${EnvironmentUtil.getExternalStoragePrivateDirectory(context, privateDirectory)?.absolutePath}${File.separator}ImageX_${System.currentTimeMillis()}.${compressFormat.name}"
    val saveFile = File(pathString)
    saveFile.parentFile?.mkdirs()
    // The stream is opened outside the try, so a failure to create the file reaches the caller as
    // an exception instead of a null result.
    val fos = FileOutputStream(saveFile)
    try {
        bitmap.compress(compressFormat, quality, fos)
        fos.flush()
        fos.close()
        // The authority must match the FileProvider declared in the manifest. A file outside its
        // configured roots makes getUriForFile throw, which the catch below turns into null.
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(pathString))
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return null
}

/**
 * Save image file to external public directory(MediaStore)
 *                                   [
 *                                      Environment.DIRECTORY_MUSIC,
 *                                      Environment.DIRECTORY_PODCASTS,
 *                                      Environment.DIRECTORY_RINGTONES,
 *                                      Environment.DIRECTORY_ALARMS,
 *                                      Environment.DIRECTORY_NOTIFICATIONS,
 *                                      Environment.DIRECTORY_PICTURES,
 *                                      Environment.DIRECTORY_MOVIES,
 *                                      Environment.DIRECTORY_ALARMS
 *                                     ]
 * @param context                       context
 * @param publicDirectory               external public directory(pass an empty String "" if it is the root directory)
 * @param bitmap                        image bitmap
 * @param compressFormat                compress format
 * @param quality                       quality(0~100)
 */
fun saveImageToExternalPublicDirectory(
    context: Context,
    publicDirectory: String = IMAGE_SAVE_FOLDER,
    bitmap: Bitmap,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): Uri? {
    // CompressFormat.name is upper case, so the extension becomes e.g. ImageX_<millis>.PNG or
    // .JPEG.
    val fileName = "ImageX_${System.currentTimeMillis()}.${compressFormat.name}"

    val uri = createExternalPublicDirectoryImageUri(context, fileName, publicDirectory)

    if (uri != null) {
        try {
            val os = context.contentResolver.openOutputStream(uri)
            if (os != null) {
                os.use {
                    bitmap.compress(compressFormat, quality, os)
                    os.flush()
                }
                // < Android Q
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val externalPublicDir = EnvironmentUtil.getExternalStoragePublicDirectory(context, publicDirectory)
                    // Rebuilds the same path that createExternalPublicDirectoryImageUri stored in
                    // DATA from the same fileName and directory, so the scanner is pointed at the
                    // file just written.
                    val filePath = "${externalPublicDir?.absolutePath}${File.separator}$fileName"
                    // Below Q the inserted file is announced to the media scanner so it shows up
                    // in galleries. From Q the MediaStore insert indexes it directly.
                    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$filePath")))
                }
            }
            return uri
        } catch (e: Exception) {
            e.printStackTrace()
            delete(context, uri)
        }
    }
    return null
}

/**
 * 存储图片到内部存储目录
 *
 * @param context
 * @param dir Internal storage directory
 * @param bitmap
 * @param compressFormat
 * @param quality
 */
fun saveImageToInternalDirectoryPath(
    context: Context,
    dir: String,
    bitmap: Bitmap,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100): String? {
    // Returns the absolute file path rather than a Uri. The extension comes from the upper-case
    // format name.
    val targetPath = "${EnvironmentUtil.getInternalStorageDirectory(context,dir)?.absolutePath}${File.separator}ImageX_${System.currentTimeMillis()}.${compressFormat.name}"
    val file = File(targetPath)
    file.parentFile?.mkdirs()
    val fos = FileOutputStream(file)
    try {
        bitmap.compress(compressFormat, quality, fos)
        fos.flush()
        fos.close()
        return targetPath
    } catch (e : Throwable) {
        e.printStackTrace()
    }
    return null
}

/**
 * Save image file to internal directory
 *                                  [
 *                                      Context.getFilesDir(),
 *                                      Context.getCacheDir(),
 *                                      context.noBackupFilesDir,
 *                                      Context.getCodeCacheDir(),
 *                                  ]
 *
 * @param context                    context
 * @param privateDirectory           internal private directory(pass an empty String "" if it is the root directory)
 * @param bitmap                     image bitmap
 * @param compressFormat             compress format(default PNG)
 * @param quality                    compress quality(default 100)
 */
fun saveImageToInternalDirectory(
    context: Context,
    privateDirectory: String,
    bitmap: Bitmap,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): Uri? {
    val filePath = "${EnvironmentUtil.getInternalStorageDirectory(context, privateDirectory)?.absolutePath}${File.separator}ImageX_${System.currentTimeMillis()}.${compressFormat.name}"
    val file = File(filePath)
    file.parentFile?.mkdirs()
    val fos = FileOutputStream(file)
    try {
        bitmap.compress(compressFormat, quality, fos)
        fos.flush()
        fos.close()
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(filePath))
        // The returned Uri comes from the FileProvider with the app's ".fileprovider" authority.
        return getImageUriByPath(context, filePath)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return null
}

/**
 * Get image content uri by a path
 *
 * @param context context
 * @param path    image path
 */
fun getImageUriByPath(context: Context, path: String): Uri {
    // Unlike the callers that wrap it in try, this throws IllegalArgumentException when the path
    // lies outside the FileProvider's configured roots.
    return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(path))
}

/**
 * 保存图片到 IMAGE_SAVE_FOLDER 目录（MediaStore）
 *
 * @param context                       content
 * @param bitmap                        bitmap
 * @param compressFormat                compress format(default PNG)
 */
fun saveImageToExternalPublicDirectory(
    context: Context,
    bitmap: Bitmap,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG
): Uri? = saveImageToExternalPublicDirectory(context, IMAGE_SAVE_FOLDER, bitmap, compressFormat, 100)

/**
 * 存储图片到内部存储目录
 *
 * @param context
 * @param bitmap
 */
fun saveImageToInternalDirectory(context: Context, bitmap: Bitmap): Uri? = saveImageToInternalDirectory(context, "${Environment.DIRECTORY_DCIM}${File.separator}tempEdit", bitmap ,Bitmap.CompressFormat.PNG, 100)

/**
 * 存储图片到内部存储目录
 *
 * @param context
 * @param bitmap
 */
fun saveImageToInternalDirectory(context: Context, bitmap: Bitmap,compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): Uri? = saveImageToInternalDirectory(context, "${Environment.DIRECTORY_DCIM}${File.separator}tempEdit", bitmap ,compressFormat, 100)

/**
 * To save image file to external public directory(MediaStore), by a already exists the uri in the directory.
 *
 * @param context                        context
 * @param bitmap                         image bitmap
 * @param destImageUri                   dest image uri, should be exists
 * @param compressFormat                 compress format(default is png)
 * @param quality                        quality
 */
fun saveImageToExternalPublicDirectory(
    context: Context,
    bitmap: Bitmap,
    destImageUri: Uri,// 目标图片路径
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): Boolean {
    val os = context.contentResolver.openOutputStream(destImageUri)
    if (os != null) {
        os.use {
            bitmap.compress(compressFormat, quality, os)
            os.flush()
        }
        // < Android Q
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q the content Uri is resolved back to a file path so the scanner can be told
            // about it.
            val filePath = FileUtil.getPath(context, destImageUri)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$filePath")))
        }
    }
    // The result only reports whether the Uri can still be opened for reading. It does not report
    // whether compress succeeded.
    return destImageUri.uriIsExists(context)
}

/**
 * To save image file to internal directory.
 *                                  [
 *                                      Context.getFilesDir(),
 *                                      Context.getCacheDir(),
 *                                      context.noBackupFilesDir,
 *                                      Context.getCodeCacheDir(),
 *                                  ]
 *
 * @param context                    context
 * @param privateDirectory           internal private directory(pass an empty String "" if it is the root directory)
 * @param bitmap                     image bitmap
 * @param fileName                   file name
 * @param compressFormat             compress format(default is .png)
 * @param quality                    quality(default is 100)
 */
fun saveImageToInternalDirectory(
    context: Context,
    privateDirectory: String,
    bitmap: Bitmap,
    fileName: String,
    compressFormat : Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): Uri? {
    val filePath = "${EnvironmentUtil.getInternalStorageDirectory(context,privateDirectory)?.absolutePath}${File.separator}${fileName}.${compressFormat.name}"

    val targetFile = File(filePath).parentFile
    if (targetFile != null && !targetFile.exists()) {
        targetFile.mkdirs() // 没有就创建出来
    }

    val fos = FileOutputStream(File(filePath))
    try {
        bitmap.compress(compressFormat, quality, fos)
        fos.flush()
        fos.close()
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(filePath))
        return Uri.fromFile(File(filePath))
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return null
}

/**
 * To test an uri if it's exists
 */
fun Uri.uriIsExists(context: Context): Boolean {
    // Any exception while opening counts as missing. The stream is closed at once because only the
    // ability to open it matters.
    return kotlin.runCatching {
        val inputStream = context.contentResolver.openInputStream(this)
        inputStream?.close()
        true
    }.getOrElse {
        it.printStackTrace()
        false
    }
}

/**
 * To test an uri if it's exists
 */
fun exists(uri: Uri?, context: Context): Boolean {
    // Null Uri, null descriptor and a thrown exception all give false. The finally block closes
    // the descriptor on every path, including the early returns.
    if (uri == null) {
        return false
    }
    var pfd: ParcelFileDescriptor? = null
    try {
        pfd = context.contentResolver.openFileDescriptor(uri, "r")
        // pfd is null -> Not Exists
        if (pfd == null) {
            return false
        }
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        pfd?.close()
    }
    return false
}

/**
 * To copy the image to internal storage directory
 *
 * @param context           context
 * @param uri               image uri
 * @param path              save path
 * @param name              save file name, default name "editor_<time>.<format>"
 */
fun copyImageToInternalDirectory(context: Context, uri: Uri, path: String? = "${Environment.DIRECTORY_DCIM}${File.separator}tempEdit", name: String? = null): Uri? {
    val compressFormat = BitmapUtil.getCompressFormat(context, uri)
    // A null or empty name gives editor_<millis>.<format name>, for example editor_<millis>.JPEG.
    // A given name is used verbatim, so it must carry its own extension.
    val targetPath = if (name == null || name.isEmpty()) {
        "${EnvironmentUtil.getInternalStorageDirectory(context,path)?.absolutePath}${File.separator}editor_${System.currentTimeMillis()}.${compressFormat.name}"
    } else {
        "${EnvironmentUtil.getInternalStorageDirectory(context,path)?.absolutePath}${File.separator}$name"
    }

    val file = File(targetPath)
    file.parentFile?.mkdirs()

    val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
    val fis = FileInputStream(descriptor?.fileDescriptor)
    val fos = FileOutputStream(targetPath)
    val copied = FileUtil.writeFile(fis, fos)
    descriptor?.close()

    if (copied) {
        // Null when writeFile reports failure. The FileProvider Uri is produced only for a
        // completed copy.
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(targetPath))
    }
    return null
}

/**
 * Relative to the shared storage root: from Q it is used as RELATIVE_PATH, and below Q it is
 * appended to the external storage directory.
 */
val IMAGE_SAVE_FOLDER = "${Environment.DIRECTORY_DCIM}/ImageX/MyWorks"
