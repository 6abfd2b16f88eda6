/*
 * Handles voice-change output for a SoundEntity at outPutPath. startExportVoice returns at once
 * when originalPath is empty. stopExportVoice waits on a background thread until
 * VoiceChangeState.ready is true, then deletes the output file and calls onExportStop.
 */
package com.obsavel.libenjoyvideoeditor

import com.obsavel.libenjoyvideoeditor.database.entity.SoundEntity
import java.io.File
import java.io.Serializable
import app.editor.export.ExportListener
import app.util.FileUtils
import voicechange.VoiceChangeState

class EnVoiceChangeExport(
    private var soundEntity: SoundEntity,
    private var outPutPath: String,
    private var frenquencyChangeRatio: Double,
    private var iExportListener: ExportListener
) : Serializable {

    fun startExportVoice() {
        if (soundEntity.originalPath == "") {
            return
        }
        val inputArr = arrayListOf<String>()
        inputArr.add(soundEntity.originalPath)
        val ready = VoiceChangeState.ready
    }

    fun stopExportVoice() {
        // The thread polls every 100 ms. Any exception, including an interrupt, ends the thread
        // silently without notifying the listener.
        Thread {
            try {
                // block until the voice task reports ready
                while (!VoiceChangeState.ready) {
                    Thread.sleep(100)
                }
                outPutPath?.let {
                    FileUtils.deleteFile(File(it))
                }
                iExportListener.onExportStop()
            } catch (e: Exception) {

            }
        }.start()

    }
}
