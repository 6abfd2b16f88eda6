/*
 * Shows emoji stickers in a seven-column grid, with a non-scrolling seven-column grid of recently
 * used emojis as its header. initView builds both adapters and hands clicks and load-more to
 * EmojiStickerListener. loadData fills the main list from the view model's local asset emojis, and
 * the view model's emojiList fills the recent header. Picking a file-backed emoji resolves its
 * path through the view model, decodes a bitmap and passes it to addStickerListener, then records
 * that path as recent.
 */
package com.sysalor.editor.fragment.sticker.child

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.view.BaseQuickLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.adapter.sticker.EmojiAdapter
import com.sysalor.editor.bean.sticker.StickerImageItemBean
import com.sysalor.editor.databinding.EEditorStickerChildEmojiFragmentBinding
import com.sysalor.editor.fragment.sticker.BaseChildStickerFragment
import com.sysalor.editor.viewmodel.sticker.StickerEmojiViewModel
import com.sysalor.material.bean.MaterialLoadSealed

class EmojiStickerFragment : BaseChildStickerFragment() {

    companion object {
        fun newInstance(): EmojiStickerFragment {
            return EmojiStickerFragment()
        }
    }

    /**
     * The delegate is kept as its own field so that viewModel below reads through it, and the view
     * model is scoped to this fragment.
     */
    internal val viewModelDelegate = viewModels<StickerEmojiViewModel>()
    private val viewModel by viewModelDelegate

    /**
     * Stays null until initView binds the root view.
     */
    private var binding: EEditorStickerChildEmojiFragmentBinding? = null

    internal var allEmojiAdapter: EmojiAdapter? = null
    internal var recentAdapter: EmojiAdapter? = null
    internal var spanCount = 1
    internal val columnCount = 1

    override fun getLayoutId(): Int = R.layout.e_editor_sticker_child_emoji_fragment

    override fun initView(rootView: View) {
        binding = EEditorStickerChildEmojiFragmentBinding.bind(rootView)

        allEmojiAdapter = EmojiAdapter(null)
        recentAdapter = EmojiAdapter(null)
        // A tap adds the emoji as a sticker and records it as recent (built-in emojis are decoded from
        // assets, file-backed ones resolved first).
        recentAdapter?.setOnItemClickListener(EmojiStickerListener(this, 1))
        // Recently used emojis are shown in a non-scrolling grid as the header of the full list
        val recentRecyclerView = RecyclerView(requireContext())
        // Full width, with height wrapping the content so the header grows with the number of
        // recent rows.
        recentRecyclerView.layoutParams = RecyclerView.LayoutParams(-1, -2)
        recentRecyclerView.layoutManager = object : GridLayoutManager(requireContext(), 7) {
            // With vertical scrolling off, the header lays out every row inside the outer list
            // instead of scrolling on its own.
            override fun canScrollVertically(): Boolean = false
        }
        recentRecyclerView.adapter = recentAdapter
        // Every cell takes one span, so each row holds seven emojis.
        recentAdapter?.setGridSpanSizeLookup { _, _, position -> 1 }
        allEmojiAdapter?.addHeaderView(recentRecyclerView)
        allEmojiAdapter
                ?.loadMoreModule
                ?.loadMoreView = BaseQuickLoadMoreView(0)
        // Each load-more asks the service for the next page of stickers.
        allEmojiAdapter?.loadMoreModule?.setOnLoadMoreListener(EmojiStickerListener(this, 0))
        allEmojiAdapter?.setOnItemClickListener(EmojiStickerListener(this, 0))

        binding?.allEmojiRecyclerView?.layoutManager = GridLayoutManager(requireContext(), 7)
        binding?.allEmojiRecyclerView?.adapter = allEmojiAdapter
        allEmojiAdapter?.setGridSpanSizeLookup { _, _, position -> 1 }

        // Service pages are appended after the local list by EmojiStickerListener. The recently
        // used emojis fill the recent header.
        viewModel.emojiList.observe(viewLifecycleOwner, Observer {
            // Each emission replaces the whole recent list.
            recentAdapter?.setList(it)
        })
    }

    override fun loadData() {
        launch {
            // If initView has not run yet, the null-safe call drops the list. setList replaces
            // whatever the adapter already holds.
            allEmojiAdapter?.setList(viewModel.getLocalAssetsEmojis())
        }
    }

    /**
     * Reduces each material to one string key: an asset or URI material gives its URI string, and
     * a file material gives its path.
     */
    internal fun addToRecent(materialLoadSealed: MaterialLoadSealed) {
        launch {
            when (materialLoadSealed) {
                is MaterialLoadSealed.AssetsMaterial -> {
                    viewModel.addRecentSticker(materialLoadSealed.getUri().toString())
                }
                is MaterialLoadSealed.UriMaterial -> {
                    viewModel.addRecentSticker(materialLoadSealed.uri.toString())
                }
                is MaterialLoadSealed.FileMaterial -> {
                    viewModel.addRecentSticker(materialLoadSealed.filePath)
                }
                // Bitmap, colour, drawable and resource materials have no path to record.
                else -> {}
            }
        }
    }

    /**
     * Only file-backed beans go on; any other material returns without adding a sticker.
     */
    internal suspend fun addAllEmojiSticker(bean: StickerImageItemBean) {
        val materialLoadSealed = bean.materialLoadSealed
        if (materialLoadSealed !is MaterialLoadSealed.FileMaterial) {
            return
        }
        // A null path means nothing is added and nothing is recorded as recent.
        val path = viewModel.getWebStickerImage(materialLoadSealed.filePath)
        if (path != null) {
            // The image is decoded at a target size of 150 by 150.
            val bitmap = BitmapUtil.decodeFile(
                requireContext(),
                path,
                150,
                150
            )
            addStickerListener.invoke(bitmap)
            // This runs after the sticker is handed on, so the resolved path is recorded rather
            // than the bean's original file path.
            viewModel.addRecentSticker(path)
        }
    }

    /**
     * Taps in the recent grid follow the same resolve, decode, add and record steps as the full
     * list.
     */
    internal suspend fun addRecentEmojiSticker(bean: StickerImageItemBean) {
        val materialLoadSealed = bean.materialLoadSealed
        if (materialLoadSealed !is MaterialLoadSealed.FileMaterial) {
            return
        }
        val path = viewModel.getWebStickerImage(materialLoadSealed.filePath)
        if (path != null) {
            val bitmap = BitmapUtil.decodeFile(
                requireContext(),
                path,
                150,
                150
            )
            addStickerListener.invoke(bitmap)
            viewModel.addRecentSticker(path)
        }
    }
}
