/*
 * Extension and top-level helpers for views, RecyclerView scrolling, text input, bitmaps,
 * resources, WebView settings and threading. Background work shares one single-thread executor, so
 * tasks from runOnIoThread run one at a time in order, while runOnIdleMainThread defers work to
 * the main queue's idle time. Several view helpers write straight into layoutParams, so the view
 * must already have layout params.
 */
@file:JvmName("ExtensionKt")

package com.sysalor.common.extensions

import app.dispatch.ThemeActionFunction
import app.animation2.TaskRunnable

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.Context
import android.content.IntentSender
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.Toast

import androidx.annotation.DimenRes
import androidx.annotation.FloatRange
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sysalor.common.BaseContext

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import com.chad.library.adapter.base.BaseQuickAdapter

val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor()

fun Activity.getTAG(): String {
    return this.javaClass.simpleName
}

/**
 * 自适应底部导航栏
 */
fun Activity.adaptNavigater() {
    // requireViewById throws if the content view is missing.
    ViewCompat.setOnApplyWindowInsetsListener(requireViewById<View>(android.R.id.content), ThemeActionFunction(6))
}
/**
 * 自适应底部导航栏
 */
fun Window?.adapterWindow(){
    this?.let {
        ViewCompat.setOnApplyWindowInsetsListener(it.decorView, ThemeActionFunction(7))
    }
}
/**
 * 添加滚动至中间位置的监听器
 */
fun RecyclerView.addHalfPositionListener(halfPositionListener: (Int) -> Unit) {
    // Fires on every scroll callback, even when the midpoint is unchanged. A layout manager that
    // is not a LinearLayoutManager makes the cast throw, while a null one skips the callback.
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            (recyclerView.layoutManager as LinearLayoutManager?)?.let { layoutManager ->
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                // Midpoint of the visible range: first 4 and last 10 give (10 - 4) / 2 + 4 = 7.
                // With no visible items both are -1, which gives -1, and the clamp below turns
                // that into 0.
                var halfPosition = (lastPosition - firstPosition) / 2 + firstPosition
                if (halfPosition < 0) {
                    halfPosition = 0
                }
                halfPositionListener.invoke(halfPosition)
            } ?: return
        }
    })
}

fun <T> RecyclerView.addHalfPositionListener(adapter: BaseQuickAdapter<T, *>?, halfPositionListener: (Int) -> Unit) {
    this.addHalfPositionListener {
        val itemCount = adapter?.data?.size?:0
        // Drops positions outside the adapter's data. A null adapter counts as 0 items, so the
        // clamped 0 from an empty list is never forwarded.
        if (it < itemCount && it >= 0) {
            halfPositionListener.invoke(it)
        }
    }
}


/**
 * 监听editText的文本修改
 */
fun AppCompatEditText.addTextChangeListener(
    textChanged: (CharSequence?, Int, Int, Int) -> Unit
) {
    // Only onTextChanged is forwarded; the other two callbacks do nothing.
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            textChanged(s, start, before, count)
        }
    })
}

/**
 * 给view设置宽高
 */
fun View.size(context: Context, @DimenRes width: Int, @DimenRes height: Int) {
    // getDimension returns pixels as a float, truncated here, so 12.7 becomes 12.
    this.layoutParams.width = context.resources.getDimension(width).toInt()
    this.layoutParams.height = context.resources.getDimension(height).toInt()
}

fun View.size(width: Int) {
    this.layoutParams.width = width
    this.layoutParams.height = width
}

fun <T : View> T.postGoneDelayed(block: (View) -> Boolean, @FloatRange(from = 0.0) delayMillis: Long) {
    // block runs when the delayed action fires, not at call time, so it sees the view's state at
    // that moment.
    this.postDelayed({
        visibility = if (block(this)) View.GONE else View.VISIBLE
    }, delayMillis)
}

fun View.postGoneDelayed(gone: Boolean, @FloatRange(from = 0.0) delayMillis: Long) {
    // Only hiding is delayed: ActionRunnable type 0 sets GONE for a true flag, while gone false
    // shows the view at once and ignores delayMillis.
    if(gone){
        this.postDelayed(ActionRunnable(0, this,gone), delayMillis)
    }else {
        visibility = if (gone) View.GONE else View.VISIBLE
    }
}

/**
 * 重新设置view的高度
 */
fun View.height(height: Int) {
    this.layoutParams.height = height
}

/**
 * 重新设置view的宽度
 */
fun View.width(width: Int) {
    this.layoutParams.width = width
}

/**
 * 判断一个bitmap是否可用
 */
fun Bitmap?.isUseful(): Boolean {
    return this != null && !this.isRecycled && this.width > 0 && this.height > 0
            && this.config != null
}


/**
 * 执行一个try catch方法
 */
fun tryMethod(block:()->Unit) {
    // Catches every Throwable, Errors included, and only prints it, so the caller cannot tell that
    // block failed.
    try {
        block()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}


/**
 * 将资源ID转换成Uri
 */
fun Context.resourceIdToUri(resourceId: Int): Uri {
    return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + this.packageName + "/" + resourceId)
}


fun isSelect(boolean: Boolean, vararg views: View?) {
    views.forEach {
        it?.isSelected = boolean
    }
}

fun isEnabled(boolean: Boolean, vararg views: View?) {
    views.forEach {
        it?.isEnabled = boolean
    }
}

@SuppressLint("SetJavaScriptEnabled")
fun WebView.getDefaultSettings() {
    val settings = settings
    settings.javaScriptEnabled = true
    //设置webview推荐使用的窗口，使html界面自适应屏幕
    settings.useWideViewPort = true
    settings.loadWithOverviewMode = true
    settings.displayZoomControls = false
    // File access stays off, while JavaScript, DOM storage and script-opened windows are on.
    settings.setAllowFileAccess(false)
    settings.javaScriptCanOpenWindowsAutomatically = true
    settings.loadsImagesAutomatically = true
    settings.defaultTextEncodingName = "utf-8"
    settings.setDomStorageEnabled(true)
}

fun Int.dimenToInt(context: Context):Int {
    return context.resources.getDimension(this).toInt()
}

/**
 * res资源id转换成string
 */
fun Int.resToString(formatObject:Array<String> = emptyArray(), context: Context = BaseContext.getContext()):String{
    // If formatting throws, the error is printed and the unformatted string is returned; an
    // exception from that fallback call reaches the caller.
    return try {
        if (formatObject.isEmpty())
            context.getString(this)
        else
            context.getString(this, *formatObject)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        context.getString(this)
    }
}

/**
 * The string of resource resId, formatted with formatObject when given.
 */
fun resToString(resId: Int, formatObject: Array<String> = emptyArray()): String = resId.resToString(formatObject)


fun String?.toFile() :File{
    // A null receiver makes the File constructor throw NullPointerException.
    return File(this)
}

fun String?.toUri(): Uri {
    return Uri.fromFile(this.toFile())
}

/**
 * int类型的颜色转换成hex
 */
fun Context.toHexString(resId: Int): String {
    // Gives the ARGB value without a leading # or leading zeros; opaque red 0xFFFF0000 becomes
    // ffff0000.
    return Integer.toHexString(ContextCompat.getColor(this, resId))
}

/**
 * 在主线程空闲的时候执行一些不要特别着急的任务
 */
fun runOnIdleMainThread(runnable: () -> Unit) {
    // Off the main thread the runnable is dropped without running.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        // RunnableIdleHandler returns false, so the task runs once at the next idle moment and is
        // then removed.
        Looper.myQueue().addIdleHandler(RunnableIdleHandler(runnable))
    }
}

/**
 * 在子线程执行一些任务
 */
fun runOnIoThread(f: ()->Unit) {
    // Each task is wrapped in TaskRunnable on the shared single-thread executor, so a slow task
    // delays all later ones.
    ioExecutor.execute(TaskRunnable(f, 2))
}


@TargetApi(Build.VERSION_CODES.Q)
fun Fragment.androidQRecoverableSecurity(exception: Throwable, requestCode:Int){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Only a RecoverableSecurityException offers an intent sender; any other exception just
        // shows its message in a toast, and below Android Q nothing happens.
        val intentSender = (exception as? RecoverableSecurityException)?.userAction?.actionIntent?.intentSender
        if (intentSender != null) {
            // The user's answer comes back to onActivityResult with requestCode.
            startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null)
        } else {
            Toast.makeText(context, exception.message, Toast.LENGTH_LONG).show()
        }
    }
}

@TargetApi(Build.VERSION_CODES.Q)
@Throws(IntentSender.SendIntentException::class)
fun Fragment.androidQRecoverableSecurity(intentSender: IntentSender, requestCode:Int){
    // Unlike the overload above, this has no API level check, and a SendIntentException reaches
    // the caller.
    startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null)
}
