/*
 * Opens SelectPicActivity for a result, passing whether a picture path should come back and which
 * position was tapped.
 */
package app.selectpic

import android.app.Activity
import android.content.Intent
import com.sysalor.router.service.selectpic.SelectPicService
import com.prirara.retouch.ui.activity.SelectPicActivity

class SelectPicServiceImpl : SelectPicService {
    override fun startActivityForResult(context: Activity, clickPosition: Int, requestCode: Int, isNeedReturnPath: Boolean) {
        val intent = Intent(context, SelectPicActivity::class.java)
        intent.apply {
            putExtra("select_pic", isNeedReturnPath)
            putExtra("intent_click_position", clickPosition)
        }
        // The result returns to the caller's onActivityResult under this requestCode.
        context.startActivityForResult(intent, requestCode)
    }
}
