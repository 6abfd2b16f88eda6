/*
 * Handles progress changes from a GreatSeekBar by writing the value into one HSL label, one field
 * of adjustParams.hslParams and one channel of hslFilter on the shared AdjustFragment, then asking
 * glImage to redraw. The callback reads hslMode and selectedChannel from the fragment on every
 * call, so whatever those hold at that moment decides where the value goes. The label is set on
 * the calling thread. The params write, filter call and render request run in a coroutine started
 * through adjustFragment.launch with Dispatchers.IO. The touch start and stop callbacks do
 * nothing.
 */
package com.sysalor.editor.fragment.adjust

import com.sysalor.common.view.GreatSeekBar
import kotlinx.coroutines.Dispatchers

/**
 * Routes user drags on the HSL seek bar to one colour channel and one attribute: selectedChannel
 * picks the channel, hslMode picks hue, saturation or luminance.
 */
internal class HslSeekBarListener(private val adjustFragment: AdjustFragment) : GreatSeekBar.OnSeekBarChangeListener {
    /**
     * Called with the new progress i. The label receives i unchanged, while params and filter
     * receive i divided by 200, so the two hold different scales of the same value.
     */
    override fun onProgressChanged(bar: GreatSeekBar?, i: Int, z: Boolean) {
        // When z is false nothing is updated, neither the label nor the filter, so progress set
        // with z false leaves the image as it was.
        if (!z) {
            return
        }

        // hslMode: 11 = hue, 12 = saturation, 13 = luminance
        when (adjustFragment.hslMode) {
            // The label is chosen by hslMode alone and does not depend on selectedChannel, so it
            // updates even when the channel index is outside 0 to 7.
            11 -> adjustFragment.binding?.includeELayoutHslMenu?.tvHueValue?.text = i.toString()
            12 -> adjustFragment.binding?.includeELayoutHslMenu?.tvSatValue?.text = i.toString()
            13 -> adjustFragment.binding?.includeELayoutHslMenu?.tvLumValue?.text = i.toString()
        }
        // selectedChannel 0 to 7 maps to filter channel 1 to 8 and to the params suffix 1 to 8. Any
        // other index, or an hslMode outside 11 to 13, updates only the label or nothing.
        when (adjustFragment.selectedChannel) {
            // Each channel branch repeats the same three-way split on hslMode, and an hslMode
            // other than 11, 12 or 13 launches no coroutine here.
            0 -> when (adjustFragment.hslMode) {
                // The coroutine is not awaited, so onProgressChanged returns before the params and
                // filter are updated.
                11 -> adjustFragment.launch(Dispatchers.IO) {
                    // Scales progress by 1/200: an i of 100 gives 0.5, an i of 200 gives 1.0, and
                    // a negative i gives a negative value.
                    val f = i / 200.0f
                    // If adjustParams or hslParams is null, this write is skipped, yet the filter
                    // below still changes, so the rendered image and the stored params can differ.
                    adjustFragment.adjustParams?.hslParams?.hueAdjust1 = f
                    // The filter channel argument is one-based, one more than selectedChannel; every
                    // branch below keeps that offset.
                    adjustFragment.hslFilter.setHue(1, f)
                    // The redraw is requested after the filter update so the new value shows. With
                    // binding or glImage null, no redraw is requested.
                    adjustFragment.binding?.glImage?.requestRender()
                }
                // Saturation uses the same 1/200 scale as hue and writes the satAdjust field whose
                // suffix matches the filter channel.
                12 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.satAdjust1 = f
                    adjustFragment.hslFilter.setSat(1, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                // Luminance follows the same pattern, writing lumAdjust1 and filter channel 1.
                13 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.lumAdjust1 = f
                    adjustFragment.hslFilter.setLum(1, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
            }
            // Index 1 writes the fields ending in 2 and filter channel 2.
            1 -> when (adjustFragment.hslMode) {
                11 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.hueAdjust2 = f
                    adjustFragment.hslFilter.setHue(2, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                12 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.satAdjust2 = f
                    adjustFragment.hslFilter.setSat(2, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                13 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.lumAdjust2 = f
                    adjustFragment.hslFilter.setLum(2, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
            }
            // Index 2 maps to suffix 3 and filter channel 3.
            2 -> when (adjustFragment.hslMode) {
                11 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.hueAdjust3 = f
                    adjustFragment.hslFilter.setHue(3, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                12 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.satAdjust3 = f
                    adjustFragment.hslFilter.setSat(3, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                13 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.lumAdjust3 = f
                    adjustFragment.hslFilter.setLum(3, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
            }
            // Index 3 writes hueAdjust4, satAdjust4 or lumAdjust4 and filter channel 4, keeping
            // the one-based offset.
            3 -> when (adjustFragment.hslMode) {
                11 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.hueAdjust4 = f
                    adjustFragment.hslFilter.setHue(4, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                12 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.satAdjust4 = f
                    adjustFragment.hslFilter.setSat(4, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                13 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.lumAdjust4 = f
                    adjustFragment.hslFilter.setLum(4, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
            }
            // Index 4 writes suffix 5. A new channel would need its own branch here, a matching
            // params field and a filter channel number.
            4 -> when (adjustFragment.hslMode) {
                11 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.hueAdjust5 = f
                    adjustFragment.hslFilter.setHue(5, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                12 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.satAdjust5 = f
                    adjustFragment.hslFilter.setSat(5, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                13 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.lumAdjust5 = f
                    adjustFragment.hslFilter.setLum(5, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
            }
            // Index 5 selects suffix 6. An index beyond 7 leaves the image unchanged while the
            // label above still updates.
            5 -> when (adjustFragment.hslMode) {
                11 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.hueAdjust6 = f
                    adjustFragment.hslFilter.setHue(6, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                12 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.satAdjust6 = f
                    adjustFragment.hslFilter.setSat(6, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                13 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.lumAdjust6 = f
                    adjustFragment.hslFilter.setLum(6, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
            }
            6 -> when (adjustFragment.hslMode) {
                11 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.hueAdjust7 = f
                    adjustFragment.hslFilter.setHue(7, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                12 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.satAdjust7 = f
                    adjustFragment.hslFilter.setSat(7, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                13 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.lumAdjust7 = f
                    adjustFragment.hslFilter.setLum(7, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
            }
            // Index 7 is the last handled index and maps to suffix 8 and filter channel 8, the
            // highest channel any branch sets.
            7 -> when (adjustFragment.hslMode) {
                11 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.hueAdjust8 = f
                    adjustFragment.hslFilter.setHue(8, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                12 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.satAdjust8 = f
                    adjustFragment.hslFilter.setSat(8, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
                13 -> adjustFragment.launch(Dispatchers.IO) {
                    val f = i / 200.0f
                    adjustFragment.adjustParams?.hslParams?.lumAdjust8 = f
                    adjustFragment.hslFilter.setLum(8, f)
                    adjustFragment.binding?.glImage?.requestRender()
                }
            }
        }
    }

    /**
     * No commit step happens on release, so each progress change is applied as it arrives.
     */
    override fun onStartTrackingTouch(bar: GreatSeekBar?) {}
    override fun onStopTrackingTouch(bar: GreatSeekBar?) {}
}
