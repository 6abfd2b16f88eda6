/*
 * Runs one Palette pass over the bitmap with only the targets of the listed keys, and returns each
 * key's color in list order.
 */
package loader

import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import app.background.ColorResult
import app.background.TargetKey

/** Samples the colors of [bitmap] that match each of [targetKeys], from at most [colorCount] colors. */
class ColorLoader(@JvmField val bitmap: Bitmap) {
    @JvmField
    var colorCount = 16

    @JvmField
    val targetKeys = ArrayList<TargetKey>()

    fun load(): ColorResult {
        // clearTargets drops Palette's default targets, so only the keys' own targets are scored.
        val builder = Palette.Builder(bitmap).maximumColorCount(colorCount).clearTargets()
        val targets = targetKeys.map { it to it.toTarget() }
        targets.forEach { builder.addTarget(it.second) }
        val palette = builder.generate()
        val colors = LinkedHashMap<TargetKey, ColorResult.Sample>()
        for ((key, target) in targets) {
            // A key whose target matches no swatch is left out of the result.
            val swatch = palette.getSwatchForTarget(target) ?: continue
            colors[key] = ColorResult.Sample(swatch.rgb)
        }
        return ColorResult(colors)
    }
}
