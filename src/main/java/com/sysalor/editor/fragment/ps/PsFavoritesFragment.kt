/*
 * Shows favorites in a horizontal list loaded PAGE_SIZE items at a time, and removes one once a
 * matching activity result arrives. initView builds the adapter and listeners and resets paging,
 * then loadData requests page 0. Further pages come from the load-more listener calling
 * loadFavorites. The page field counts loaded non-empty pages, and selectedPosition holds the item
 * to delete, or -1 for none.
 */
package com.sysalor.editor.fragment.ps

import android.graphics.Bitmap
import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.sysalor.common.util.delete
import com.sysalor.common.view.BaseQuickLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.adapter.ps.PsFavoritesAdapter
import com.sysalor.editor.databinding.EFragmentPsFavoritesBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.viewmodel.ps.PsFavoritesViewModel

import app.rx.scheduler.MainSchedulerProvider
import io.reactivex.schedulers.Schedulers


class PsFavoritesFragment : BaseFragment() {

    companion object {
        const val PAGE_SIZE = 40
        const val REQUEST_ANDROID_Q_DELETE_IMAGE_PERMISSION = 9880
        fun newInstance() = PsFavoritesFragment()
    }

    var adapter: PsFavoritesAdapter? = null

    internal var page = 0

    var onUseBitmapListener: ((Bitmap) -> Unit)? = null

    var binding: EFragmentPsFavoritesBinding? = null

    private val viewModelLazy = viewModels<PsFavoritesViewModel>()

    internal var selectedPosition = -1
    override fun getLayoutId(): Int = R.layout.e_fragment_ps_favorites

    override fun initView(rootView: View) {
        binding = EFragmentPsFavoritesBinding.bind(rootView)

        // Resetting here makes a recreated view start again from the first page rather than
        // appending to a new, empty adapter.
        page = 0

        adapter = PsFavoritesAdapter(null).apply {
            addChildClickViewIds(R.id.iv_delete)
        }
        adapter?.loadMoreModule?.loadMoreView = BaseQuickLoadMoreView(1)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.adapter = adapter
        adapter?.loadMoreModule?.setOnLoadMoreListener(PsFavoritesCallbacks(this))
        // One callbacks instance serves the click, long-click and child-click listeners; load-more
        // uses its own instance.
        val callbacks = PsFavoritesCallbacks(this)
        // A tap hands the favorite on as the sticker; a long press enters delete mode.
        adapter?.setOnItemClickListener { a, v, p -> callbacks.onItemChildLongClick(a, v, p) }
        adapter?.setOnItemLongClickListener { a, v, p ->
            callbacks.onItemLongClick(a, v, p)
            // Returning true marks the long press as handled.
            true
        }
        adapter?.setOnItemChildClickListener { a, v, p -> callbacks.onItemChildClick(a, v, p) }

        binding?.ivBack?.setOnClickListener(PsFavoritesClickListener(this, 0))
        binding?.ivOk?.setOnClickListener(PsFavoritesClickListener(this, 1))
    }

    override fun loadData() {
        loadFavorites(page)
    }

    fun loadFavorites(page: Int) {
        compositeDisposable.add(
            viewModelLazy.value.getFavoritesList(page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(MainSchedulerProvider.getMainScheduler())
                .subscribe({ it ->
                    if (it.isNullOrEmpty()) {
                        adapter?.loadMoreModule?.loadMoreEnd()
                    } else {
                        // The page parameter, not the field, chooses between replacing and
                        // appending: page 0 replaces the list and any later page appends.
                        if (page == 0) {
                            adapter?.setNewInstance(it)
                        } else {
                            adapter?.addData(it)
                        }

                        // The qualified name is needed because the parameter shadows the field.
                        // Only non-empty results advance it; for example, loading pages 0 and 1
                        // leaves it at 2.
                        this@PsFavoritesFragment.page++

                        adapter?.loadMoreModule?.loadMoreComplete()
                    }
                }, {
                    // A failure leaves page unchanged, so the next load-more retries the same
                    // page.
                    adapter?.loadMoreModule?.loadMoreFail()
                })
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK && requestCode == REQUEST_ANDROID_Q_DELETE_IMAGE_PERMISSION -> {
                try {
                    val list = adapter?.data
                    // The range check rejects an unset or stale selection, such as -1 or an index
                    // past a list that has shrunk.
                    if (list?.size != null && selectedPosition >= 0 && selectedPosition < list.size) {
                        // The item is deleted before it leaves the adapter. If delete throws, the
                        // catch below leaves both the list and selectedPosition unchanged.
                        delete(requireContext(), list[selectedPosition])
                        adapter?.removeAt(selectedPosition)
                        selectedPosition = -1
                        if (adapter?.data?.size == 0) {
                            // Once the last favorite is gone, the activity's back handling closes
                            // this screen.
                            activity?.onBackPressed()
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }
}
