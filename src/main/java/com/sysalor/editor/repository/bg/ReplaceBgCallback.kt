/*
 * Adapts one class to callback interfaces from RxJava, Play Billing, Google Play services tasks, a
 * permission listener and UMP consent, reading its inputs from three untyped fields whose meaning
 * depends on which callback is invoked. As an Observable source it streams a file to disk and
 * emits progress as a percentage, either over its own HTTP connection (type 0) or by draining an
 * OkHttp ResponseBody (any other type). The billing callbacks sort or restore purchases through a
 * GoogleBillingClient and increment a Ref.IntRef counter shared with the caller. The remaining
 * callbacks forward to lambdas, the consent form loader or FirebaseRemoteConfig.h, casting the
 * fields to the types each needs.
 */
package com.sysalor.editor.repository.bg

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import android.accounts.NetworkErrorException
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.sysalor.googlepay.client.GoogleBillingClient
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.prirara.retouch.util.openAppSettings
import com.tbruyelle.rxpermissions2.Permission
import app.consent.ConsentFormDismissListener
import listener.PermissionListener
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Each instance serves one callback: data, data1 and data2 are cast to whatever that callback
 * expects, so a mismatched combination throws ClassCastException only when the callback fires;
 * type is read only by subscribe.
 */
class ReplaceBgCallback(val data: Any, val type: Int, val data1: Any, val data2: Any) : ObservableOnSubscribe<Int>,
    PurchaseHistoryResponseListener, PurchasesResponseListener, Continuation<Any, Any>, PermissionListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener {

    // 把响应体写入 destPath/fileName
    constructor(destPath: String, fileName: String, responseBody: ResponseBody) : this(destPath, 3, fileName, responseBody)

    /**
     * Writes synchronously on the subscribing thread; type 0 expects (destDir, url, fileName) and
     * every other type expects (destDir, fileName, ResponseBody).
     */
    override fun subscribe(emitter: ObservableEmitter<Int>) {
        if (type == 0) {
            val destDir = data as String
            val url = data1 as String
            val fileName = data2 as String
            // The folder is created before connecting so that the FileOutputStream below can open
            // File(destDir, fileName).
            if (!com.sysalor.common.util.FileUtil.isFolderExist(destDir)) {
                com.sysalor.common.util.FileUtil.makeFolders(destDir)
            }
            var total: Long = 0
            var fos: FileOutputStream? = null
            var input: InputStream? = null
            var connection: HttpURLConnection? = null
            try {
                val downloadUrl = URL(url)
                connection = downloadUrl.openConnection() as HttpURLConnection
                connection.connect()
                // A non-200 status is reported as NetworkErrorException; the return still runs the
                // finally block, which disconnects.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    emitter.onError(NetworkErrorException())
                    return
                }
                // contentLength is -1 when the server sends no length; the guard below then emits
                // no progress, but the file is still written and completion still sent.
                val fileLength = connection.contentLength
                input = connection.inputStream
                fos = FileOutputStream(File(destDir, fileName))
                val data = ByteArray(4096)
                var count: Int

                while (input.read(data).also { count = it } != -1) {
                    total += count.toLong()
                    // Disposal only stops progress events here; reading and writing continue until
                    // the stream ends.
                    if (fileLength > 0 && !emitter.isDisposed) {
                        // Percentage of bytes read so far, e.g. 1024 of 4096 bytes gives
                        // 100*1024/4096 = 25; the multiply is done in Long before dividing.
                        emitter.onNext((100.toLong() * total / fileLength).toInt())
                    }
                    fos?.write(data, 0, count)
                }
                // Closing before onComplete means the file is fully written when subscribers
                // react; the second close in finally then has no effect.
                fos.close()
                if (!emitter.isDisposed) {
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                // Any failure, such as a malformed URL or a write error, becomes onError unless
                // the subscriber has already disposed.
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            } finally {
                try {
                    fos?.close()
                    input?.close()
                } catch (e: IOException) {
                    // 关闭失败时忽略
                }
                connection?.disconnect()
            }
        } else {
            // The secondary constructor lands here with type 3; field order is destination folder,
            // file name, body.
            val body = data2 as ResponseBody
            val destFileDir = data as String
            val destFileName = data1 as String
            var `is`: InputStream? = null
            var fos: FileOutputStream? = null
            var len: Int
            val buf = ByteArray(1024)
            var progress = 0L
            // This branch has no catch: an IOException from reading or writing leaves subscribe
            // after the finally block closes both streams.
            try {
                `is` = body.byteStream()
                // contentLength can be -1 for an unknown length, which disables the progress
                // events below.
                val total = body.contentLength()
                val file = File(destFileDir)
                if (!file.exists()) {
                    file.mkdirs()
                }
                val outFile = File(file, destFileName)
                fos = FileOutputStream(outFile)
                while ((`is`.read(buf).also { len = it }) != -1) {
                    // Checked before writing, so after disposal the chunk just read is dropped and
                    // the loop ends.
                    if (emitter.isDisposed) {
                        break
                    }
                    progress += len
                    fos.write(buf, 0, len)
                    if (total > 0) {
                        // E.g. a 3000-byte body read in 1024-byte chunks emits 34, 68 and 100.
                        emitter.onNext((100 * progress / total).toInt())
                    }
                }
                fos.flush()
                emitter.onComplete()
            } finally {
                try {
                    `is`?.close()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                try {
                    fos?.close()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onPurchaseHistoryResponse(billingResult: BillingResult, list: MutableList<PurchaseHistoryRecord>?) {
        // 0 is BillingResponseCode.OK; any other result leaves both the counter and the flag
        // untouched.
        if (billingResult.responseCode == 0) {
            (data as Ref.IntRef).element++

            // 恢复旧版内购
            list?.forEach {
                // Only the first product id of each record is checked, and the same id decides the
                // SVIP argument.
                if ((this.data1 as GoogleBillingClient).strategy
                        ?.isOldInAppSku(it.products.get(0)) == true
                ) {
                    // If hook is null nothing is updated, yet the BooleanRef in data2 is still set
                    // to true.
                    val iHook = (this.data1 as GoogleBillingClient).hook
                    iHook?.updateVipConfigs(
                        true,
                        (this.data1 as GoogleBillingClient).isSvipProduct(it.products.get(0))
                    )

                    (this.data2 as Ref.BooleanRef).element = true
                }
            }
        }
    }

    /**
     * Forever, non-consumable and non-consumable VIP purchases are collected into data2. Every
     * other purchase is dispatched at once, including when no strategy is set. The counter in data
     * rises on every call, unlike in onPurchaseHistoryResponse, which counts only result code 0.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
        if (billingResult.responseCode == 0) {
            for (purchase in list.orEmpty()) {
                // The strategy is read again for each purchase, and only the purchase's first
                // product id decides its branch.
                val googleBillingStrategy = (this.data1 as GoogleBillingClient).strategy
                val productId = purchase.products.get(0)
                if (googleBillingStrategy?.isForeverProduct(productId) == true) {
                    (this.data2 as ArrayList<Purchase>).add(purchase)
                } else if (googleBillingStrategy?.isNonConsumableProduct(productId) == true) {
                    (this.data2 as ArrayList<Purchase>).add(purchase)
                } else if (googleBillingStrategy != null) {
                    if (googleBillingStrategy.isNonConsumableVipProduct(productId)) {
                        (this.data2 as ArrayList<Purchase>).add(purchase)
                    } else {
                        (this.data1 as GoogleBillingClient).handleInAppPurchase(purchase)
                    }
                } else if (googleBillingStrategy == null) {
                    (this.data1 as GoogleBillingClient).handleInAppPurchase(purchase)
                }
            }
        }

        (data as Ref.IntRef).element++
    }

    /**
     * 授权
     */
    override fun onResult(result: Permission) {
        // Both refusal branches run data1. Only the permanent refusal also opens the app's
        // settings page.
        if (result.granted) {
            // 用户完全接受了本次授权.
            (data as () -> Unit).invoke()
        } else if (result.shouldShowRequestPermissionRationale) {
            // 用户拒绝了本次授权。当你再次调用一次权限弹窗时，可以提示用户为什么应该接受授权
            (data1 as () -> Unit).invoke()
        } else {
            // 用户拒绝了本次授权，且选择不在提示
            (data1 as () -> Unit).invoke()
            // Runs after data1, so the refusal callback has returned before the settings screen is
            // requested with request code 0; data2 must be a FragmentActivity.
            openAppSettings(data2 as FragmentActivity, 0)
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity = data as Activity
        val callBack = data1 as (Any?) -> Unit
        // Taken just before loading starts and handed to the dismiss listener together with the
        // callback and the ConsentInformation from data2.
        val requestStartTime = System.currentTimeMillis()

        // The UMP call shows a form only when one is required and reports back through the
        // listener passed here.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity,
            ConsentFormDismissListener(callBack, requestStartTime, data2 as ConsentInformation)
        )
    }

    /**
     * Casts the three stored values and the finished task to the parameter types h takes and
     * returns h's result unchanged; task is typed Any so the class fits Continuation<Any, Any>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any>): Any {
        return FirebaseRemoteConfig.h(
            this.data as FirebaseRemoteConfig,
            this.data1 as Task<Map<String?, Long?>?>?,
            this.data2 as Task<FirebaseRemoteConfigSettings?>?,
            task as Task<Void?>?
        )
    }
}
