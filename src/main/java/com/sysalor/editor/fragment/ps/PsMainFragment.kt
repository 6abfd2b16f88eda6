/*
 * Shows a toolbar of copy, paste, favorites, favorites list and auxiliary-line buttons plus four
 * press-and-hold direction buttons, and forwards each tap to an optional lambda set by the host.
 * Button availability is a small state machine. normalStatus runs at setup or when selection
 * changes, copyStatus runs after a copy and pasteStatus after a paste, and isStickImage keeps
 * paste off. The binding exists only between initView and onDestroyView, so each view access is a
 * nullable call that does nothing outside that window.
 */
package com.sysalor.editor.fragment.ps

import android.view.View
import com.sysalor.common.extensions.isEnabled
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EFragmentPsMainBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.longpress.LongPressImageView

class PsMainFragment : BaseFragment(), View.OnClickListener, LongPressImageView.OnLongIvClickListener {
    /**
     * Null before initView and after onDestroyView; every method reads it with safe calls, so
     * calling them without a view has no effect.
     */
    private var binding: EFragmentPsMainBinding? = null

    /**
     * These are invoked after the fragment updates its own button states; leaving one null means
     * the tap only changes those states.
     */
    var onCopyClickListener: (() -> Unit)? = null
    var onPasteClickListener: (() -> Unit)? = null
    var onFavoritesClickListener: (() -> Unit)? = null
    var onAuxiliaryLineClickListener: (() -> Unit)? = null
    var onShowFavoritesFragmentListener: (() -> Unit)? = null

    /**
     * Fired only from onClickDown when the press is reported as a long press, once the direction
     * highlight is set.
     */
    var onLeftLongClickListener: (() -> Unit)? = null
    var onUpLongClickListener: (() -> Unit)? = null
    var onRightLongClickListener: (() -> Unit)? = null
    var onDownLongClickListener: (() -> Unit)? = null

    // The tip is only shown while a sticker image is being placed
    var isStickImage = false
        set(value) {
            // If the binding is null, only the field changes and the tip view is not touched.
            field = value
            binding?.tvPsTips?.visibility = if (value) View.VISIBLE else View.GONE
        }

    companion object {
        @JvmStatic
        fun newInstance() = PsMainFragment()
    }

    override fun initView(rootView: View) {
        binding = EFragmentPsMainBinding.bind(rootView)

        // With selecting false, copy and the favorites list are passed true, while favorites and
        // paste are passed false whatever isStickImage is.
        normalStatus(false)

        binding?.include?.clFavoritesList?.setOnClickListener(this)
        binding?.include?.clCopy?.setOnClickListener(this)
        binding?.include?.clPaste?.setOnClickListener(this)
        binding?.include?.clFavorites?.setOnClickListener(this)
        binding?.include?.clAuxiliaryLine?.setOnClickListener(this)
        // Direction views report press and release through onClickDown and onClickUp rather than
        // onClick.
        binding?.include?.livUp?.listener = this
        binding?.include?.livDown?.listener = this
        binding?.include?.livLeft?.listener = this
        binding?.include?.livRight?.listener = this
    }

    override fun getLayoutId() = R.layout.e_fragment_ps_main

    override fun loadData() {
    }

    /**
     * Highlights the icon and label pair belonging to the pressed direction view; a null view or
     * any other id changes nothing.
     */
    fun setDirectionSelected(view: View?, select: Boolean) {
        when (view?.id) {
            R.id.liv_up -> {
                binding?.include?.ivUp?.isSelected = select
                binding?.include?.tvUp?.isSelected = select
            }
            R.id.liv_down -> {
                binding?.include?.ivDown?.isSelected = select
                binding?.include?.tvDown?.isSelected = select
            }
            R.id.liv_left -> {
                binding?.include?.ivLeft?.isSelected = select
                binding?.include?.tvLeft?.isSelected = select
            }
            R.id.liv_right -> {
                binding?.include?.ivRight?.isSelected = select
                binding?.include?.tvRight?.isSelected = select
            }
        }
    }

    /**
     * Example: selecting true with isStickImage false disables copy and favorites and enables
     * paste and the list; with isStickImage true, paste is disabled as well.
     */
    fun normalStatus(selecting: Boolean) {
        isEnabled(!selecting, binding?.include?.clCopy, binding?.include?.ivCopyImage, binding?.include?.tvCopysTitle)
        isEnabled(false, binding?.include?.clFavorites, binding?.include?.ivFavoritesImage, binding?.include?.tvFavoritesTitle)
        if (isStickImage || !selecting) {
            isEnabled(false, binding?.include?.clPaste, binding?.include?.ivPasteImage, binding?.include?.tvPasteTitle)
        } else {
            isEnabled(true, binding?.include?.clPaste, binding?.include?.ivPasteImage, binding?.include?.tvPasteTitle)
        }
        isEnabled(true, binding?.include?.clFavoritesList, binding?.include?.ivFavoritesListImage, binding?.include?.tvFavoritesListTitle)
    }

    fun copyStatus() {
        isEnabled(false, binding?.include?.clCopy, binding?.include?.ivCopyImage, binding?.include?.tvCopysTitle)
        isEnabled(false, binding?.include?.clFavoritesList, binding?.include?.ivFavoritesListImage, binding?.include?.tvFavoritesListTitle)
        // The paste icon and title are also passed true here, but the paste block below runs after
        // this and sets them again, so its value is the one that stays.
        isEnabled(true, binding?.include?.clFavorites, binding?.include?.ivFavoritesImage, binding?.include?.tvFavoritesTitle,
            binding?.include?.ivPasteImage, binding?.include?.tvPasteTitle)
        if (isStickImage) {
            isEnabled(false, binding?.include?.clPaste, binding?.include?.ivPasteImage, binding?.include?.tvPasteTitle)
        } else {
            isEnabled(true, binding?.include?.clPaste, binding?.include?.ivPasteImage, binding?.include?.tvPasteTitle)
        }
    }

    fun pasteStatus() {
        isEnabled(true, binding?.include?.clCopy, binding?.include?.ivCopyImage, binding?.include?.tvCopysTitle)
        isEnabled(true, binding?.include?.clFavoritesList, binding?.include?.ivFavoritesListImage, binding?.include?.tvFavoritesListTitle)
        // The paste icon and title get false twice, here and in the next call, so paste ends up
        // off either way.
        isEnabled(false, binding?.include?.clFavorites, binding?.include?.ivFavoritesImage, binding?.include?.tvFavoritesTitle,
            binding?.include?.ivPasteImage, binding?.include?.tvPasteTitle)
        isEnabled(false, binding?.include?.clPaste, binding?.include?.ivPasteImage, binding?.include?.tvPasteTitle)
    }

    /**
     * Only swaps the icon; the on or off state is not stored here, so the caller must pass the
     * current value.
     */
    fun openAuxLine(open: Boolean) {
        binding?.include?.ivAuxiliaryLineImage?.setImageResource(
            if (open) R.drawable.e_ic_line_1 else R.drawable.e_ic_line_off
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cl_favorites_list -> {
                onShowFavoritesFragmentListener?.invoke()
            }
            // States change before the listener runs, so a listener that calls normalStatus or
            // another status method has the last word.
            R.id.cl_copy -> {
                copyStatus()
                onCopyClickListener?.invoke()
            }
            R.id.cl_paste -> {
                pasteStatus()
                onPasteClickListener?.invoke()
            }
            R.id.cl_favorites -> {
                onFavoritesClickListener?.invoke()
            }
            R.id.cl_auxiliary_line -> {
                onAuxiliaryLineClickListener?.invoke()
            }
        }
    }

    /**
     * Both branches highlight the direction; only a long press also fires the matching callback,
     * and onClickUp clears the highlight.
     */
    override fun onClickDown(view: View?, longPress: Boolean) {
        if (!longPress) {
            setDirectionSelected(view, true)
        } else {
            setDirectionSelected(view, true)
            when (view?.id) {
                R.id.liv_up -> {
                    onUpLongClickListener?.invoke()
                }
                R.id.liv_down -> {
                    onDownLongClickListener?.invoke()
                }
                R.id.liv_left -> {
                    onLeftLongClickListener?.invoke()
                }
                R.id.liv_right -> {
                    onRightLongClickListener?.invoke()
                }
            }
        }
    }

    override fun onClickUp(view: View?) {
        setDirectionSelected(view, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not held; later calls become no-ops
        // until initView runs again.
        binding = null
    }
}
