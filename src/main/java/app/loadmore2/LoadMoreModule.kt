/*
 * Tracks load-more state for a BaseQuickAdapter and decides when to ask a LoadMoreRequestListener
 * for more data. autoLoadMore gets each bound position. When loading is allowed and the position
 * is near the end, the status moves from Complete to Loading and the request goes out. The caller
 * ends the cycle with loadMoreComplete, loadMoreFail or notifyLoadEnd, and each of them refreshes
 * the load-more row. canLoadMore gates all of these. checkFullPage, when it gets past its first
 * check, clears canLoad until ScrollCheckTask finds that the list is longer than the screen.
 */
package app.loadmore2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.listener.LoadMoreRequestListener
import app.animation2.TaskRunnable
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

class LoadMoreModule {
    @JvmField
    val adapter: BaseQuickAdapter<*, *>
    @JvmField
    var enableLoadMore: Boolean
    @JvmField
    var loadMoreListener: LoadMoreRequestListener? = null
    @JvmField
    var loadMoreStatus: LoadMoreStatus?
    @JvmField
    var loadMoreView: BaseLoadMoreView?

    @JvmField
    var endShown: Boolean
    /**
     * While this is false, autoLoadMore does nothing. checkFullPage clears it and ScrollCheckTask
     * sets it again.
     */
    @JvmField
    var canLoad: Boolean
    @JvmField
    val enabled: Boolean

    @JvmField
    val isInitialLoadEnabled: Boolean

    /**
     * Number of items before the end at which a load starts. setPreloadItemCount accepts only
     * values above 1.
     */
    @JvmField
    var preloadItemCount: Int

    /**
     * Starts in Complete with loading switched off. enableLoadMore becomes true only through
     * setEnableLoadMore, which setLoadMoreListener calls.
     */
    constructor(baseQuickAdapter: BaseQuickAdapter<*, *>) {
        this.adapter = baseQuickAdapter
        this.loadMoreStatus = LoadMoreStatus.Complete
        this.enabled = true
        this.endShown = false
        this.loadMoreView = LoadMoreModuleConfig.defLoadMoreView
        this.isInitialLoadEnabled = true
        this.preloadItemCount = 1
        this.canLoad = true
        this.enableLoadMore = false
    }

    // Starts loading once the bound position reaches the preload threshold
    fun autoLoadMore(position: Int) {
        if (this.enabled && canLoadMore()) {
            val adapter = this.adapter
            // Example: 20 items with preloadItemCount 1 gives 19, so binding position 19 or later
            // starts a load.
            val itemCount = adapter.itemCount - this.preloadItemCount
            if (position >= itemCount) {
                // Only a Complete status lets a load start. After loadMoreFail, autoLoadMore stays
                // idle until something sets the status back to Complete.
                if (
                              this.loadMoreStatus != LoadMoreStatus.Complete ||
                              this.loadMoreStatus == LoadMoreStatus.Loading ||
                              !this.canLoad
                ) {
                    return
                }

                // This is set before the request goes out, so binds that happen while loading
                // return at the check above.
                this.loadMoreStatus = LoadMoreStatus.Loading
                val recyclerViewOrNull = adapter.recyclerViewOrNull
                if (recyclerViewOrNull != null) {
                    // With a RecyclerView attached, the request runs through a posted
                    // TaskRunnable. Without one, the listener is called straight away.
                    recyclerViewOrNull.post(TaskRunnable(this, 16))
                } else {
                    val loadMoreListener = this.loadMoreListener
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore()
                    }
                }
            }
        }
    }

    // Blocks loading until a delayed check finds the items overflow the visible area
    fun checkFullPage() {
        val recyclerView: RecyclerView?
        val layoutManager: RecyclerView.LayoutManager?
        if (this.isInitialLoadEnabled) {
            // While this is true, canLoad keeps its value and no check is scheduled.
            return
        }
        // From here, loading stays blocked if no RecyclerView or layout manager is attached,
        // because no check is scheduled to set canLoad again.
        this.canLoad = false
        val adapter = this.adapter
        recyclerView = adapter.recyclerViewOrNull
        if (recyclerView == null) {
            return
        }
        layoutManager = recyclerView.layoutManager
        if (layoutManager == null) {
            return
        }
        if (layoutManager is LinearLayoutManager) {
            // The argument order of the ScrollCheckTask constructor picks the linear or the
            // staggered check. Any other layout manager gets no check and leaves canLoad false.
            recyclerView.postDelayed(
                ScrollCheckTask(this, layoutManager),
                50L
            )
        } else if (layoutManager is StaggeredGridLayoutManager) {
            recyclerView.postDelayed(
                ScrollCheckTask(layoutManager, this),
                50L
            )
        }
    }

    /**
     * Index of the load-more row after the headers, data and footers. For example, 1 header, 10
     * items and 0 footers give 11. The result is -1 while an empty view is shown.
     */
    fun getLoadMorePosition(): Int {
        val adapter = this.adapter
        if (adapter.hasEmptyView()) {
            return -1
        }
        return adapter.headerLayoutCount + adapter.data.size + adapter.footerLayoutCount
    }

    /**
     * True only with a listener, loading enabled and data present, and not when the status is End
     * with endShown set.
     */
    fun canLoadMore(): Boolean {
        if (this.loadMoreListener == null || !this.enableLoadMore) {
            return false
        }
        if (this.loadMoreStatus == LoadMoreStatus.End && this.endShown) {
            return false
        }
        return this.adapter.data.isNotEmpty()
    }

    fun loadMoreComplete() {
        if (canLoadMore()) {
            this.loadMoreStatus = LoadMoreStatus.Complete
            this.adapter.notifyItemChanged(getLoadMorePosition())
            // After each completed load, checks again whether the page is full.
            checkFullPage()
        }
    }

    fun loadMoreFail() {
        if (canLoadMore()) {
            this.loadMoreStatus = LoadMoreStatus.Fail
            this.adapter.notifyItemChanged(getLoadMorePosition())
        }
    }

    fun setEnableLoadMore(enable: Boolean) {
        // Compares canLoadMore before and after the change, so the load-more row is removed or
        // inserted only when its visibility flips.
        val canLoadMore = canLoadMore()
        this.enableLoadMore = enable
        val canLoadMore2 = canLoadMore()
        val adapter = this.adapter
        if (canLoadMore) {
            if (!canLoadMore2) {
                adapter.notifyItemRemoved(getLoadMorePosition())
            }
        } else if (canLoadMore2) {
            // A row that appears through this path starts in Complete.
            this.loadMoreStatus = LoadMoreStatus.Complete
            adapter.notifyItemInserted(getLoadMorePosition())
        }
    }

    fun setLoadMoreListener(loadMoreListener: LoadMoreRequestListener?) {
        this.loadMoreListener = loadMoreListener
        // Setting a listener also turns loading on.
        setEnableLoadMore(true)
    }

    fun setPreloadItemCount(count: Int) {
        if (count > 1) {
            this.preloadItemCount = count
        }
    }

    companion object {
        // ── notifyLoadEnd ──────────────────────────────────────────────────────────
        // Marks the end of the data and refreshes the load-more item.
        @JvmStatic
        fun notifyLoadEnd(module: LoadMoreModule?) {
            // A null module throws here.
            if (module!!.canLoadMore()) {
                // With endShown false, canLoadMore stays true, so the End row stays visible.
                module.endShown = false
                module.loadMoreStatus = LoadMoreStatus.End
                module.adapter.notifyItemChanged(module.getLoadMorePosition())
            }
        }
    }
}
