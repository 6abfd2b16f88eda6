/*
 * A Runnable that registers the device with the statistics SDK, then polls every second for a uuid
 * and passes the first non-empty one to callBack.
 */
package com.prirara.retouch.util

import android.os.SystemClock
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal

/**
 * uuid获取任务
 */
class DeviceUuidTask(val callBack: (String) -> Unit) : Runnable {


    override fun run() {
        //注册设备 触发uuid获取
        EnjoyStaInternal.getInstance().eventRegisterDevice(null)
        val startTime = System.currentTimeMillis()
        // Blocks the running thread for up to about 21 seconds. If no uuid arrives in that time,
        // callBack is never called.
        while (System.currentTimeMillis() - startTime <= 20000) {
            SystemClock.sleep(1000)
            val uuid = EnjoyStaInternal.getInstance().getUuid(true)
            if (uuid.isNotEmpty()) {
                callBack.invoke(uuid)
                break
            }
        }
    }

}
