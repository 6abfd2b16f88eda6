package app.adapter.listener

import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * Asked for the next page when a list's load-more row comes into view.
 */
interface LoadMoreRequestListener : OnLoadMoreListener
