package app.melnotro.router

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.bumptech.glide.PanelUtil
import com.sysalor.editor.activity.MelnoTroActivity
import com.sysalor.router.service.melnotro.MelnoTroService

/**
 * Every entry point opens MelnoTroActivity, and the second argument picks the tool: 1 for
 * remove brush, 2 for blemish, 3 for clone stamp.
 */
class MelnoTroServiceImpl : MelnoTroService {
    override fun startMelnoTroActivityForResult(
        fragment: Fragment,
        imageUri: Uri,
        requestCode: Int
    ) {
        MelnoTroActivity.startActivityForResult(fragment, 1, imageUri, requestCode)
    }

    override fun startMelnoTroActivityForResult(
        activity: Activity,
        imageUri: Uri,
        requestCode: Int
    ) {
        MelnoTroActivity.startActivityForResult(activity, 1, imageUri, requestCode)
    }

    override fun startMelnoTroActivity(
        activity: Activity,
        imageUri: Uri
    ) {
        MelnoTroActivity.startActivity(activity, 1, imageUri)
    }

    override fun startCloneStampActivityForResult(
        fragment: Fragment,
        imageUri: Uri,
        requestCode: Int
    ) {
        MelnoTroActivity.startActivityForResult(fragment, 3, imageUri, requestCode)
    }

    override fun startBlemishActivityForResult(
        fragment: Fragment,
        imageUri: Uri,
        requestCode: Int
    ) {
        MelnoTroActivity.startActivityForResult(fragment, 2, imageUri, requestCode)
    }

    /**
     * Reads the "AiqiRetouchSwitch" flag with false as the default, so callers get a Boolean.
     */
    override suspend fun useServiceRetouch(): Boolean? {
        return PanelUtil.getRemoteRepository().getBoolean("AiqiRetouchSwitch", false)
    }
}
