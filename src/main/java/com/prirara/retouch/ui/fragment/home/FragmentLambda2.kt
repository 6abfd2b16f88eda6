/*
 * Zero-argument function that always returns the fragment passed to its constructor.
 */
package com.prirara.retouch.ui.fragment.home

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentLambda2(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment =
        fragment
}
