package app.background

import androidx.palette.graphics.Target

/**
 * What a sampled color has to look like: saturation bounds in [minHsv] and lightness bounds in
 * [maxHsv] (each minimum, target, maximum), the weights of saturation, lightness and population in
 * [targetHsv], and whether a color picked for this key is taken from the others ([enabled]).
 */
class TargetKey {
    @JvmField
    val minHsv = floatArrayOf(0f, 0.5f, 1f)

    @JvmField
    val maxHsv = floatArrayOf(0f, 0.5f, 1f)

    @JvmField
    val targetHsv = floatArrayOf(0f, 0f, 0f)

    @JvmField
    var enabled = true

    fun toTarget(): Target {
        return Target.Builder()
            .setMinimumSaturation(minHsv[0]).setTargetSaturation(minHsv[1]).setMaximumSaturation(minHsv[2])
            .setMinimumLightness(maxHsv[0]).setTargetLightness(maxHsv[1]).setMaximumLightness(maxHsv[2])
            .setSaturationWeight(targetHsv[0]).setLightnessWeight(targetHsv[1]).setPopulationWeight(targetHsv[2])
            .setExclusive(enabled)
            .build()
    }
}
