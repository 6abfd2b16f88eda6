/*
 * Builds launch intents for targetActivity and turns any activity result into the app's VIP
 * status.
 */
package app.retouch.contract

import android.content.Context
import android.content.Intent
import com.prirara.retouch.App
import androidx.activity.result.contract.ActivityResultContract
import app.util.AppHelpers

class ActivityIntentContract(val mode:Int) : ActivityResultContract<Any?, Any?>() {
    /**
     * Must be assigned before createIntent runs; reading it while unset throws.
     */
    lateinit var targetActivity:Class<*>
    override fun createIntent(context: Context, input: Any?): Intent {
        return when(mode){
            0->{
                // In mode 0 the input must be an Intent whose extras are copied onto the new one;
                // null or another type fails the cast.
                val source = input as Intent
                val destination = Intent(context,targetActivity)
                destination.putExtras(source)
                return destination
            }
            else->{
                Intent(context,targetActivity)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        // The result code and the returned intent are ignored; both modes return isVipUser() from
        // AppHelpers.getApp().
        return when(mode){
            0->{
                val app = App.instance
                AppHelpers.getApp().isVipUser()
            }
            else->{
                val app = App.instance
                AppHelpers.getApp().isVipUser()
            }
         }

    }
}
