/*
 * Adapts a ClickCallback to a View.OnClickListener so that a button click runs the callback.
 */
package app.ui.listener

import android.view.View
import callbacks.ClickCallback

class CallbackClickListener(private val callbackListener: ClickCallback, private val keyString: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        // Every key, including ones outside 0 to 5, makes the same invoke call, so keyString does
        // not change what a click does.
        when(keyString) {
            0->{
                callbackListener.invoke()
            }
            1->{
                callbackListener.invoke()
            }
            2->{
                callbackListener.invoke()
            }
            3->{
                callbackListener.invoke()
            }
            4->{
                callbackListener.invoke()
            }
            5->{
                callbackListener.invoke()
            }
            else->{
                callbackListener.invoke()
            }
        }
    }
}
