package com.sysalor.editor.view.editor.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import com.brarazo.gles.GLImage
import com.brarazo.gles.filter.GLFilterGroup

/**
 * Runs sourceBitmap through one fixed GL filter chain. paramsData needs at least 14 values, each
 * expected in 0..1. The index order is exposure, brightness, contrast, vibrance, saturation,
 * highlights/shadows, vignette, temperature, light color, tone, structure, depth, sharpening,
 * particles.
 */
class AdjustUtil(context: Context, sourceBitmap: Bitmap, paramsData: FloatArray) {

    private val image = GLImage(context)
    private val exposureFilter = com.brarazo.gles.filter.GLExposureFilter()

    private val brightnessFilter = com.brarazo.gles.filter.GLBrightnessFilter()

    private val contrastFilter = com.brarazo.gles.filter.GLContrastFilter()

    private val vibranceFilter = com.brarazo.gles.filter.GLVibranceFilter()

    private val saturationFilter = com.brarazo.gles.filter.GLSaturationFilter()

    private val highlightShadowFilter: com.brarazo.gles.filter.GLHighlightShadowFilter =
        com.brarazo.gles.filter.GLHighlightShadowFilter()

    private val vignetteFilter = com.brarazo.gles.filter.GLVignetteFilter()

    private val temperatureFilter = com.brarazo.gles.filter.GLTemperatureFilter()

    private val lightColorFilter = com.brarazo.gles.filter.GLLightColorFilter()

    private val hueFilter: com.brarazo.gles.filter.GLHueFilter = com.brarazo.gles.filter.GLHueFilter()

    private val gammaFilter: com.brarazo.gles.filter.GLGammaFilter = com.brarazo.gles.filter.GLGammaFilter()

    private val embossFilter: com.brarazo.gles.filter.GLEmbossFilter =
        com.brarazo.gles.filter.GLEmbossFilter()

    private val sharpenFilter: com.brarazo.gles.filter.GLSharpenFilter =
        com.brarazo.gles.filter.GLSharpenFilter()

    private val particlesFilter: com.brarazo.gles.filter.GLParticlesFilter =
        com.brarazo.gles.filter.GLParticlesFilter()

    init {
        // Filters run in the order they are added, so the order of the addFilter calls below is
        // the render order.
        val filters = GLFilterGroup()
        image.setImage(sourceBitmap)
// Exposure: 0~1 maps to filter value -2.5~2.5
        exposureFilter.exposure = paramsData[0] * 5 - 2.5f
        filters.addFilter(exposureFilter)

// Brightness: 0~1 maps to filter value 0~0.3
        brightnessFilter.brightness = paramsData[1] * 0.3f
        filters.addFilter(brightnessFilter)

// Contrast: 0~1 maps to filter value 0.25~1.75
        contrastFilter.contrast = paramsData[2] * 1.5f  + 0.25f
        // Example: 0.5 gives 1.0.
        filters.addFilter(contrastFilter)

// Vibrance: 0~1 maps to filter value -10~10
        vibranceFilter.vibrance = paramsData[3] * 20 - 10
        filters.addFilter(vibranceFilter)

// Saturation: 0~1 maps to filter value 0~2
        saturationFilter.saturation = paramsData[4] * 2
        filters.addFilter(saturationFilter)

// Highlights & Shadows: 0~1 maps to highlights 0~2, shadows -1~1
        val highlightSystem = paramsData[5] * 2
        // One slider drives both values, and shadows always equals highlights minus 1. Example:
        // 0.25 gives highlights 0.5, shadows -0.5.
        highlightShadowFilter.highlights = highlightSystem
        highlightShadowFilter.shadows = highlightSystem - 1
        filters.addFilter(highlightShadowFilter)

// Vignette: 0~1 maps to vignette start 0.75~0
        vignetteFilter.vignetteColor = floatArrayOf(0f, 0f, 0f)
        vignetteFilter.vignetteCenter = PointF(0.5f, 0.5f)
        // Example: 0.5 gives start 0.375. Larger values move the start inward.
        vignetteFilter.vignetteStart = 0.75f - paramsData[6] * 0.75f
        filters.addFilter(vignetteFilter)

// Color temperature: 0~1 maps to filter value 4000~6000
        temperatureFilter.temperature = paramsData[7] * 2000 + 4000
        filters.addFilter(temperatureFilter)

// Light color: 0~1 maps to tint -100~100
        lightColorFilter.tint = paramsData[8] * 200 - 100
        filters.addFilter(lightColorFilter)

// Tone: 0~1 maps to hue -180~180
        hueFilter.hue = paramsData[9] * 360 - 180
        filters.addFilter(hueFilter)

// Structure: 0~1 maps to gamma 0.5~1.5
        gammaFilter.gamma = paramsData[10] + 0.5f
        // Example: 0.5 gives gamma 1.0.
        filters.addFilter(gammaFilter)

// Depth: 0~1 maps to emboss intensity 0~0.8
        embossFilter.intensity = paramsData[11] * 0.8f
        filters.addFilter(embossFilter)

// Sharpening: 0~1 maps to filter value -2~2
        sharpenFilter.sharpness = paramsData[12] * 4 - 2
        filters.addFilter(sharpenFilter)

// Particles: 0~1 maps to size 0~0.3
        particlesFilter.size = paramsData[13] * 0.3f
        filters.addFilter(particlesFilter)

        // Assigned only after every filter is configured and added.
        image.filter = filters
    }

    /**
     * Re-renders the whole chain from sourceBitmap. Each result reflects all current filter
     * values, not only the one just changed.
     */
    private fun render(): Bitmap {
        return image.save()
    }

    /**
     * Each single-value update uses the same 0..1 input and mapping as its paramsData index in
     * init; contrast here is index 2. Both places must be changed together.
     */
    fun updateContrast(p: Float): Bitmap {
        //filter value 0.25~1.75
        contrastFilter.contrast = p * 1.5f  + 0.25f
        return render()
    }

    fun updateDepth(p: Float): Bitmap {
// Depth: 0~1 maps to emboss intensity 0~0.8
        embossFilter.intensity = p * 0.8f
        return render()
    }

    fun updateExposure(p: Float): Bitmap {
// Exposure: 0~1 maps to filter value -2.5~2.5
        exposureFilter.exposure = p * 5 - 2.5f
        return render()
    }

    fun updateLight(p: Float): Bitmap {
// Brightness: 0~1 maps to filter value 0~0.3
        brightnessFilter.brightness = p * 0.3f
        return render()
    }

    fun updateLightColor(p: Float): Bitmap {
// Light color: 0~1 maps to tint -100~100
        lightColorFilter.tint = p * 200 - 100
        return render()
    }

    /**
     * Reapplies all 14 mappings with the same indices as init. Filters are not re-added, so the
     * chain order is fixed by init alone.
     */
    fun updateParamsData(paramsData: FloatArray): Bitmap {
// Exposure: 0~1 maps to filter value -2.5~2.5
        exposureFilter.exposure = paramsData[0] * 5 - 2.5f

// Brightness: 0~1 maps to filter value 0~0.3
        brightnessFilter.brightness = paramsData[1] * 0.3f

// Contrast: 0~1 maps to filter value 0.25~1.75
        contrastFilter.contrast = paramsData[2] * 1.5f  + 0.25f

// Vibrance: 0~1 maps to filter value -10~10
        vibranceFilter.vibrance = paramsData[3] * 20 - 10

// Saturation: 0~1 maps to filter value 0~2
        saturationFilter.saturation = paramsData[4] * 2

// Highlights & Shadows: 0~1 maps to highlights 0~2, shadows -1~1
        val highlightSystem = paramsData[5]
        // Same mapping as init: 0.5 gives highlights 1, shadows 0.
        highlightShadowFilter.highlights = highlightSystem * 2
        highlightShadowFilter.shadows = highlightSystem * 2 - 1

// Vignette: 0~1 maps to vignette start 0.75~0
        vignetteFilter.vignetteColor = floatArrayOf(0f, 0f, 0f)
        vignetteFilter.vignetteCenter = PointF(0.5f, 0.5f)
        vignetteFilter.vignetteStart = 0.75f - paramsData[6] * 0.75f

// Color temperature: 0~1 maps to filter value 4000~6000
        temperatureFilter.temperature = paramsData[7] * 2000 + 4000

// Light color: 0~1 maps to tint -100~100
        lightColorFilter.tint = paramsData[8] * 200 - 100

// Tone: 0~1 maps to hue -180~180
        hueFilter.hue = paramsData[9] * 360 - 180

// Structure: 0~1 maps to gamma 0.5~1.5
        gammaFilter.gamma = (paramsData[10] + 0.5f)

// Depth: 0~1 maps to emboss intensity 0~0.8
        embossFilter.intensity = paramsData[11] * 0.8f

// Sharpening: 0~1 maps to filter value -2~2
        sharpenFilter.sharpness = paramsData[12] * 4 - 2

// Particles: 0~1 maps to size 0~0.3
        particlesFilter.size = (paramsData[13] * 0.3f)
        return render()
    }

    fun updateParticles(p: Float): Bitmap {
// Particles: 0~1 maps to size 0~0.3
        particlesFilter.size = p * 0.3f
        return render()
    }

    fun updateSaturation(p: Float): Bitmap {
//Saturation: 0~1 maps to filter value 0~2
        saturationFilter.saturation = p * 2
        return render()
    }

    /**
     * Also moves highlights, because both values derive from the single input p.
     */
    fun updateShadow(p: Float): Bitmap {
// Highlights & Shadows: 0~1 maps to highlights 0~2, shadows -1~1
        val highlightSystem = p * 2
        highlightShadowFilter.highlights = highlightSystem
        highlightShadowFilter.shadows = highlightSystem - 1
        return render()
    }

    fun updateSharpen(p: Float): Bitmap {
// Sharpening: 0~1 maps to filter value -2~2
        sharpenFilter.sharpness = p * 4 - 2
        return render()
    }

    fun updateStructure(p: Float): Bitmap {
// Structure: 0~1 maps to gamma 0.5~1.5
        gammaFilter.gamma = (p + 0.5f)
        return render()
    }

    fun updateTemperature(p: Float): Bitmap {
// Color temperature: 0~1 maps to filter value 4000~6000
        temperatureFilter.temperature = p * 2000 + 4000
        return render()
    }

    fun updateTone(p: Float): Bitmap {
// Tone: 0~1 maps to hue -180~180
        hueFilter.hue = p * 360 - 180
        return render()
    }

    fun updateVibration(p: Float): Bitmap {
// Vibrance: 0~1 maps to filter value -10~10
        vibranceFilter.vibrance = p * 20 - 10
        return render()
    }

    fun updateVignette(p: Float): Bitmap {
// Vignette: 0~1 maps to vignette start 0.75~0
        vignetteFilter.vignetteColor = floatArrayOf(0f, 0f, 0f)
        vignetteFilter.vignetteCenter = PointF(0.5f, 0.5f)
        // Example: 1 gives start 0, 0 gives 0.75.
        vignetteFilter.vignetteStart = 0.75f - p * 0.75f
        return render()
    }
}
