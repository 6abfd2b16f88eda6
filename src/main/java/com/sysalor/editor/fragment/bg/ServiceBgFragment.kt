/*
 * Shows one server theme package's backgrounds as a horizontal list, loaded twenty per page. The
 * package id and title come from the arguments written by newInstance and are read in initView,
 * which also creates the data view model, so getData yields nothing before initView runs. On each
 * resume the current items are rechecked against the database and the whole list is redrawn.
 */
package com.sysalor.editor.fragment.bg

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.repository.bg.ReplaceBgServiceImageRepository
import com.sysalor.editor.viewmodel.bg.ReplaceBgDataViewModel
import com.sysalor.editor.viewmodel.bg.ReplaceBgDbServiceViewModel
import com.sysalor.editor.viewmodel.bg.ReplaceBgViewModelFactory

class ServiceBgFragment : BaseBgFragment() {

    companion object {
        const val THEME_PACKAGE_ID = "themePackageId"
        const val TITLE = "theme_package_description"

        /**
         * The id and title travel as fragment arguments, which the platform restores when the
         * fragment is re-created.
         */
        fun newInstance(themePackageId: String, title: String): ServiceBgFragment {
            val fragment = ServiceBgFragment().apply {
                arguments = Bundle().apply {
                    putString(THEME_PACKAGE_ID, themePackageId)
                    putString(TITLE, title)
                }
            }
            return fragment
        }
    }

    internal var dataViewModel: ReplaceBgDataViewModel? = null
    internal val dbViewModel: ReplaceBgDbServiceViewModel by viewModels()
    /**
     * Holds an empty string until initView, then null if the argument is missing.
     */
    private var themePackageId: String? = ""

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    override fun initView(rootView: View) {
        super.initView(rootView)

        // The factory supplies the service image repository; the view model is scoped to this
        // fragment's own store.
        dataViewModel = ViewModelProvider(
            viewModelStore,
            ReplaceBgViewModelFactory(ReplaceBgServiceImageRepository.instance),
            defaultViewModelCreationExtras
        )[ReplaceBgDataViewModel::class.java]

        themePackageId = arguments?.getString(THEME_PACKAGE_ID)

        // An empty or missing title hides the title group while keeping its space, since
        // INVISIBLE, unlike GONE, still takes part in layout.
        arguments?.getString(TITLE, "").apply {
            if (this.isNullOrEmpty()) {
                binding?.titleGroup?.visibility = View.INVISIBLE
            } else {
                binding?.tvTitle?.text = this
            }
        }
        mAdapter?.setOnItemClickListener(BgItemClickListener(this, 1))
    }

    override fun getData(page: Int): Observable<List<BgBean>> {
        // A null package id is sent as an empty string; the page size is fixed at 20.
        dataViewModel?.getData(themePackageId ?: "", page, 20)?.let {
            return it
        }
        // Reached when the data view model is not yet created or returns null; the empty stream
        // completes without emitting any page.
        return Observable.empty<List<BgBean>>()
    }

    override fun onResume() {
        super.onResume()
        val data = mAdapter?.data
        if (data != null) {
            // Rechecks each current item's existence against the database, then redraws every item
            // because any of them may have changed.
            launch {
                dbViewModel.updateMaterialIsExists(data)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
