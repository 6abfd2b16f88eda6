/*
 * Forwards each playback callback to the wrapped EditorPlaybackListener on the main thread by
 * posting it to a Handler bound to the main Looper. Posted calls run in the order they were made.
 * Once release has run, pending posts are dropped and any later callback does nothing, because
 * every call goes through the nullable handler.
 */
package com.obsavel.libenjoyvideoeditor

import android.os.Handler
import android.os.Looper
import app.editor.export.EditorPlaybackListener
import com.obsavel.libenjoyvideoeditor.tool.EffectOperateType
import java.io.Serializable

class EditorMediaCallBack(
    private var iMediaListener: EditorPlaybackListener
) : EditorPlaybackListener,
    Serializable {
    private var mHandler: Handler? = Handler(Looper.getMainLooper())
    override fun onPlayStop() {
        mHandler?.post {
            iMediaListener.onPlayStop()
        }

    }

    override fun onEffectRefreshComplete(effectOperateType: EffectOperateType) {
        mHandler?.post {
            iMediaListener.onEffectRefreshComplete(effectOperateType)
        }
    }

    override fun onAllRefreshComplete() {
        mHandler?.post {
            iMediaListener.onAllRefreshComplete()
        }
    }

    override fun onUpdateCurrentTime(curPlayTime: Int, totalDuration: Int) {
        mHandler?.post {
            iMediaListener.onUpdateCurrentTime(curPlayTime, totalDuration)
        }
    }

    /**
     * Clears queued callbacks before dropping the handler, so nothing already posted reaches the
     * listener.
     */
    fun release() {
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }
}
