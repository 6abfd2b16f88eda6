/*
 * Counts faces in a bitmap with ML Kit face detection and finds an enlarged region around the
 * first face found. Each call creates its own detector and closes it once the result arrives, so
 * no state is kept between calls. detect waits on the task inside an IO-dispatcher coroutine,
 * detect0 blocks its caller by polling, and getFaceRect suspends while polling and then hands the
 * first face to expandFaceRect. Failures end as a zero count or an empty Rect, not a thrown
 * exception.
 */
package com.sysalor.editor.util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import app.debug.RetouchRegistry as Debug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object FaceUtil {
    /**
     * 以人脸框为基础放大区域（宽1.4倍，高2倍），并限制在图片范围内
     */
    private fun expandFaceRect(bitmap: Bitmap, face: Face): Rect {
        val width = bitmap.width
        val height = bitmap.height
        val rectF = RectF(face.boundingBox)
        val matrix = Matrix()
        // The box is scaled about its horizontal center and a y pivot of 0.48 times top plus
        // bottom, which is 0.96 of its vertical center. For example, box (100,100,200,300) has
        // pivot (150,192) and maps to (80,8,220,408) before clamping.
        matrix.postScale(1.4f, 2f, rectF.centerX(), (rectF.top + rectF.bottom) * 0.48f)
        matrix.mapRect(rectF)
        var left = rectF.left.toInt()
        var top = rectF.top.toInt()
        var right = rectF.right.toInt()
        var bottom = rectF.bottom.toInt()
        // Each coordinate is kept between zero and the bitmap's last pixel column or row.
        left = left.coerceIn(0, width - 1)
        right = right.coerceIn(0, width - 1)
        top = top.coerceIn(0, height - 1)
        bottom = bottom.coerceIn(0, height - 1)

        return Rect(left, top, right, bottom)
    }

    /**
     * 获取人脸数
     */
    suspend fun detect(bitmap: Bitmap): Int {
        // Tasks.await blocks the thread it runs on, so the work moves to the IO dispatcher and off
        // the caller's thread.
        return withContext(Dispatchers.IO) {
            var faces = 0
            try {
                val image: InputImage = InputImage.fromBitmap(bitmap, 0)
                // This detector runs in accurate mode with all landmarks and classifications,
                // which is slower than the default client used by detect0 and getFaceRect. Only
                // the face count is read from its result.
                val options =
                    FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                        .build()

                val detector = FaceDetection.getClient(options)
                try {
                    val faceTask = detector.process(image)
                    val await = Tasks.await(faceTask)
                    faces = await.size
                } finally {
                    // The detector is closed in finally, so it is released whether the await
                    // returns or throws.
                    detector.close()
                }
            } catch (e: Exception) {
                // Any failure is logged through Debug.lock, and the count stays 0.
                Debug.lock.log(e.toString())
            }
            return@withContext faces
        }
    }

    /**
     * 获取人脸数
     */
    fun detect0(bitmap: Bitmap): Int {
        var faces = 0
        try {
            val image: InputImage = InputImage.fromBitmap(bitmap, 0)
            val detector = FaceDetection.getClient()
            var complete = false
            detector.process(image)
                .addOnSuccessListener { facesList ->
                    faces = facesList.size
                    complete = true
                }.addOnFailureListener { e ->
                    e.printStackTrace()
                    complete = true
                }
            // This loop polls every 20 ms until a listener sets complete. Call it off the main
            // thread: listeners added without an executor run on the main thread, so the loop
            // would never end there.
            while (!complete) {
                SystemClock.sleep(20)
            }
            detector.close()
        } catch (e: Throwable) {
            // Any throwable, including one from fromBitmap or process, is reported as zero faces.
            faces = 0
        }
        return faces
    }

    /**
     * 获取人脸所在的区域
     */
    suspend fun getFaceRect(bitmap: Bitmap): Rect {
        try {
            val image: InputImage = InputImage.fromBitmap(bitmap, 0)
            val firstFace = arrayListOf<Face>()
            val detector = FaceDetection.getClient()
            var complete = false
            detector.process(image)
                .addOnSuccessListener { faces ->
                    faces.firstOrNull()?.let { firstFace.add(it) }
                    complete = true
                }.addOnFailureListener { e ->
                    e.printStackTrace()
                    complete = true
                }

            while (!complete) {
                // delay suspends instead of blocking, so main-thread listeners can still run while
                // this coroutine waits on that thread.
                delay(100)
            }
            detector.close()
            // If no face was found, the list is empty, indexing it throws, and the catch returns
            // an empty Rect.
            return expandFaceRect(bitmap, firstFace[0])
        } catch (e: Exception) {
            return Rect()
        }
    }
}
