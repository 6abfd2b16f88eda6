/*
 * Base for activities that receive an image shared from another app. When created with clip data,
 * it refreshes VIP, remote config and free-plan state on the IO dispatcher, then calls initData.
 * Subclasses call startJump, which asks for storage permission, copies the incoming image to an
 * internal file and opens HomeActivity with it. The lifecycle overrides keep canJump, which stops
 * that hand-off once state is saved or the activity has stopped.
 */
package com.prirara.retouch.ui.activity.external

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.util.AppHelpers
import com.sysalor.common.analytics.analysis
import com.sysalor.common.receiver.ExternalReceiver
import com.sysalor.common.util.ImageMediaStoreUtil
import com.sysalor.common.util.copyImageToInternalDirectory
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.router.service.permission.wrap.PermissionServiceWrap
import com.sysalor.router.service.remote.wrap.RemoteConfigServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import com.prirara.retouch.ui.activity.HomeActivity
import com.prirara.retouch.viewmodels.plan.free.FreePlanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ExternalBaseActivity : AppCompatActivity() {

    abstract fun initData()

    companion object {
        const val DEFAULT_JUMP_TYPE = 0
    }

    private var externalReceiver: ExternalReceiver? = null

    /**
     * Set false in onSaveInstanceState and onStop, and true in onStart and onResume, so startJump
     * opens HomeActivity only while the activity is started and its state is not yet saved.
     */
    private var canJump: Boolean = true

    private val viewModel by viewModels<FreePlanViewModel>()


    /**
     * Only non-VIP users fetch a free plan; onCreate calls this after setVip, so the check sees
     * the freshly queried billing result.
     */
    private suspend fun checkExistFreePlan() {
        if (!AppHelpers.getInstance().isVipUser()) {
            viewModel.getFreePlan()
        }
    }

    /**
     * Start jumping.
     *
     * @param stringResIds String resource IDs.
     */
    fun startJump(stringResIds: Int) {
        try {
            // A blocked jump still closes this activity rather than leaving it open.
            if (!canJump) {
                finish()
                return
            }

            PermissionServiceWrap.requestPermission(this, "storage", {
                analysis(stringResIds)
                val intentUri = ImageMediaStoreUtil.getIntentUri(intent)
                lifecycleScope.launch {
                    val uri = withContext(Dispatchers.IO) {
                        var resultUri: Uri? = null
                        try {
                            // If the intent has no image URI, the !! throws, the catch swallows
                            // it, and uri stays null, so HomeActivity is not started.
                            resultUri = copyImageToInternalDirectory(this@ExternalBaseActivity, intentUri!!, name = "external_temp.png")
                        } catch (t: Throwable) {
                        }
                        return@withContext resultUri
                    }
                    delay(0L)

                    if (uri != null) {
                        val homeIntent = Intent(this@ExternalBaseActivity, HomeActivity::class.java)
                        homeIntent.data = uri
                        // The caller's string resource id is also the jump type that HomeActivity
                        // receives under extra_jump_type.
                        homeIntent.putExtra("extra_jump_type", stringResIds)
                        startActivity(homeIntent)
                    }

                    // Runs whether or not the copy succeeded.
                    finish()
                }
            }, {
                finish()
            })
        } catch (t: Throwable) {
            // An exception thrown here is only printed, and the activity is not finished.
            t.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        externalReceiver = ExternalReceiver.register(this)
        // Only intents with clip data run the refresh, so initData is not called from here
        // otherwise.
        if (intent.clipData != null) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    delay(1000)

                    SubscriptionVipServiceWrap.updateVipInfo()
                    val queryVip = GoogleBilling.queryVip()
                    AppHelpers.getInstance().setVip(queryVip)

                    RemoteConfigServiceWrap.updateEnergyRemoteConfig()
                    RemoteConfigServiceWrap.updateFirebaseRemoteConfig()

                    // initData runs on the main thread after every call in this block returns,
                    // because withContext suspends until the IO block finishes.
                    checkExistFreePlan()
                }

                initData()
            }
        }
    }


    final override fun onDestroy() {
        externalReceiver?.let {
            unregisterReceiver(it)
            // Clearing the field means a later pass through onDestroy skips unregistering.
            externalReceiver = null
        }
        super.onDestroy()
    }

    final override fun onResume() {
        canJump = true
        super<AppCompatActivity>.onResume()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        canJump = false
        super<AppCompatActivity>.onSaveInstanceState(outState)
    }

    final override fun onStart() {
        super.onStart()
        canJump = true
    }

    final override fun onStop() {
        canJump = false
        super.onStop()
    }
}
