/*
 * EditText that reports a released back key to a listener before the input method handles it.
 */
package com.sysalor.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

class KeyEditText : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var backListener: BackListener? = null

    /**
     * onKeyPreIme sees the key before the keyboard consumes it; reporting only ACTION_UP gives one
     * call per press, and returning false lets normal back handling, such as closing the keyboard,
     * continue.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            backListener?.back(this)
        }
        return false
    }

    fun setBackListener(backListener: BackListener?) {
        this.backListener = backListener
    }

    interface BackListener {
        fun back(view: TextView?)
    }
}
