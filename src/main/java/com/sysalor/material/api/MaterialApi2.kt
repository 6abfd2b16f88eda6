package com.sysalor.material.api

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.database.SqliteProgram
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.net.RetrofitFactory

/**
 * The material server's base URL; the app sets it at start, and the setting
 * "retouch.material.baseUrl" points it at another server.
 */
var baseUrl: String = "https://api.server.example/"

/**
 * Logs whole request and reply bodies when set.
 */
var isDebug: Boolean = false

object MaterialApi2 {

    val BASE_URL: String
        get() = System.getProperty("retouch.material.baseUrl") ?: baseUrl

    val DEBUG: Boolean
        get() = isDebug

    fun getService(): ThemeApi = RetrofitFactory.instance.createService(ThemeApi::class.java)

    fun getApiService(): ThemeApi = getService()

    /**
     * Opens url in the app's web page screen, titled title.
     */
    fun startWeb(context: Context, url: String, title: String) {
        val intent = Intent()
        intent.setClassName(context, "com.prirara.retouch.ui.activity.FestivalWebActivity")
        intent.putExtra("URL", url)
        intent.putExtra("TITLE", title)
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Changes the item at position with update and rebinds its visible row with bind (or asks the
     * adapter to rebind it); every other item is handed to each with its position and its visible
     * row, if any.
     */
    fun <T, VH : BaseViewHolder> updateItem(
        adapter: BaseQuickAdapter<T, VH>,
        rv: RecyclerView,
        position: Int,
        update: (T) -> Unit,
        bind: (T, VH) -> Unit,
        each: (T, Int, VH?) -> Unit
    ) {
        adapter.data.forEachIndexed { index, item ->
            @Suppress("UNCHECKED_CAST")
            val holder = rv.findViewHolderForAdapterPosition(index + adapter.headerLayoutCount) as VH?
            if (index == position) {
                update(item)
                if (holder != null) bind(item, holder) else adapter.notifyItemChanged(index + adapter.headerLayoutCount)
            } else {
                each(item, index, holder)
            }
        }
    }

    /**
     * Binds args to the statement's placeholders, 1-based and in order.
     */
    fun bindArgs(statement: SqliteProgram, args: Array<Any?>?) {
        args ?: return
        args.forEachIndexed { i, arg ->
            val index = i + 1
            when (arg) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, arg)
                is Float -> statement.bindDouble(index, arg.toDouble())
                is Double -> statement.bindDouble(index, arg)
                is Long -> statement.bindLong(index, arg)
                is Int -> statement.bindLong(index, arg.toLong())
                is Short -> statement.bindLong(index, arg.toLong())
                is Byte -> statement.bindLong(index, arg.toLong())
                is Boolean -> statement.bindLong(index, if (arg) 1 else 0)
                else -> statement.bindString(index, arg.toString())
            }
        }
    }
}
