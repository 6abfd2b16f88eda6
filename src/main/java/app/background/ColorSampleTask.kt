/*
 * Runs the loader off the main thread, then on the main thread looks up the selected key's color
 * in the result and passes it to the callback. A failed load, a missing key or a transparent color
 * all fall back to the bitmap's center pixel.
 */
package app.background

import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import loader.ColorLoader
import callbacks.BooleanCallback
import com.sysalor.editor.repository.bg.ReplaceBgCallback

class ColorSampleTask(val loader: ColorLoader, val args: ReplaceBgCallback) : AsyncTask<Bitmap, Void, ColorResult?>() {
    override fun doInBackground(vararg params: Bitmap?): ColorResult? {
        // Any exception from the loader becomes a null result, which sends onPostExecute to the
        // center-pixel fallback.
        return try {
            loader.load()
        } catch (e: Exception) {
            null
        }
    }

    override fun onPostExecute(result: ColorResult?) {
        // args must hold, in order, the selected key, the source bitmap and the callback; a value
        // of the wrong type throws ClassCastException.
        val selectedColor = args.data as TargetKey
        val bitmap = args.data1 as Bitmap
        val callback = args.data2 as BooleanCallback
        var color: Int? = null
        if (null != result) {
            color = result.colors[selectedColor]?.value
            if (null == color) {
                color = Color.TRANSPARENT
            }
        }
        // Example: key absent → TRANSPARENT → center pixel used.
        if (null != color && color != Color.TRANSPARENT) {
            callback.invoke(color)
        } else {
            //当采样失败时使用中心点的颜色
            val centerPixelColor: Int = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
            val alpha: Int = Color.alpha(centerPixelColor)
            val red: Int = Color.red(centerPixelColor)
            val green: Int = Color.green(centerPixelColor)
            val blue: Int = Color.blue(centerPixelColor)
            callback.invoke(Color.argb(alpha, red, green, blue))
        }
    }
}
