/*
 * Index 0 previews a template from the root_path and folder_name extras and does nothing if either
 * is missing; any other index finishes the activity.
 */
package com.sysalor.editor.activity

import android.view.View
import kotlinx.coroutines.launch

class TemplateTextTestClickListener(private val activity: TemplateTextTestActivity,
                                    private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index){
            0->{
                // preview only when both the root path and the folder name were passed in
                activity.intent?.getStringExtra("root_path")?.let { rootPath ->
                    activity.intent?.getStringExtra("folder_name")?.let {
                        // The activity itself is the coroutine scope, so preview runs as a
                        // coroutine under it.
                        activity.launch {
                            activity.preview(
                                rootPath,
                                it
                            )
                        }
                    }
                }
            }
            else->activity.finish()
        }
    }

}
