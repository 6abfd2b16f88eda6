package com.sysalor.editor.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.prirara.retouch.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EActivityAddBindingTest {

    @Test
    fun theAddScreenInflatesWithEveryBoundView() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = EActivityAddBinding.inflate(LayoutInflater.from(context))
        assertSame(binding.root, binding.flContainer.parent)
        assertSame(binding.root, binding.llAdContent.parent)
    }
}
