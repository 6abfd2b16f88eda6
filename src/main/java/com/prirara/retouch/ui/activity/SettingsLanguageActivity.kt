/*
 * Builds the language settings screen by inflating its layout, checking that each required child
 * view exists and then wiring up a back button and a language list. The language list comes from
 * LanguageRepository and is given to SettingLanguageAdapter once loaded. When a row that is not
 * already selected is tapped, the choice is passed to the repository, only that row stays marked
 * as selected and HomeActivity is started. Building the screen goes through onCreate, and
 * onDestroy releases the stored binding.
 */
package com.prirara.retouch.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.TwoPartBinding
import com.prirara.retouch.R
import com.prirara.retouch.adapter.language.SettingLanguageAdapter
import com.prirara.retouch.bean.language.LanguageBean
import com.prirara.retouch.repositorys.language.LanguageRepository
import com.prirara.retouch.ui.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodels.LanguageViewModel
import views.ViewFinder

/**
 * Lists the available languages. Tapping a language that is not already selected stores it through
 * LanguageRepository, moves the selection mark to that row and opens HomeActivity.
 */
class SettingsLanguageActivity: BaseActivity(){

    /**
     * Created lazily, so the bare reference at the start of the loading coroutine is what first
     * creates it.
     */
    internal val viewModel by viewModels<LanguageViewModel>()

    /**
     * Holds the root, the back button and the list, and stays set from the end of setup until
     * onDestroy clears it.
     */
    private var binding: TwoPartBinding? = null

    internal var adapter: SettingLanguageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(R.layout.activity_settings_language, null, false)
        // Every required child view must be present, otherwise the layout is rejected
        var id = R.id.cl_top_bar
        if ((ViewFinder.findChildView(id, view) as ConstraintLayout?) != null) {
            id = R.id.iv_back
            val ivBack = ViewFinder.findChildView(id, view) as AppCompatImageView?
            if (ivBack != null) {
                id = R.id.recycler_view
                val recyclerView = ViewFinder.findChildView(id, view) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.tv_title
                    if ((ViewFinder.findChildView(id, view) as AppCompatTextView?) != null) {
                        val root = view as ConstraintLayout
                        // The back button is read back below as c and the list as d.
                        binding = TwoPartBinding(root, 1, ivBack, recyclerView)
                        setContentView(root)


                        (binding?.c as AppCompatImageView?)?.setOnClickListener {
                            finish()
                        }

                        // Created without data, and filled once the repository's language list has
                        // been loaded.
                        adapter = SettingLanguageAdapter(R.layout.rv_item_language_item, null)

                        (binding?.d as RecyclerView?)?.layoutManager = LinearLayoutManager(this)
                        (binding?.d as RecyclerView?)?.adapter = adapter

                        // The lambda's adapter parameter shadows the field and is the adapter that
                        // was clicked; i is the tapped position.
                        adapter?.setOnItemClickListener { adapter, _, i ->
                            (adapter.data[i] as LanguageBean).apply {
                                val isSelect = select
                                // Tapping the language that is already selected does nothing, so
                                // HomeActivity is never reopened for it.
                                if (!isSelect) {
                                    LanguageRepository.getInstance().updateLanguage(this).let {
                                        launch(Dispatchers.Main) {
                                            // Marks only the tapped row as selected: tapping
                                            // position 2 of four rows sets select to false, false,
                                            // true, false.
                                            adapter.data.mapIndexed { index, _ ->
                                                (adapter.data[index] as LanguageBean).select = index == i
                                                adapter.notifyDataSetChanged()
                                            }
                                            startActivity(Intent(this@SettingsLanguageActivity,HomeActivity::class.java))
                                        }
                                    }

                                }
                            }
                        }

                        // The languages are loaded in a coroutine, and setNewInstance is called on
                        // the main dispatcher.
                        launch {
                            // Creates the view model before the languages are loaded
                            viewModel
                            val data = LanguageRepository.getInstance().getLanguages()
                            withContext(Dispatchers.Main) {
                                adapter?.setNewInstance(data.toMutableList())
                            }

                        }
                        // Reached only when every view check passed, so the exception below is
                        // skipped.
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id is then that missing view's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the stored views after the activity is destroyed.
        binding = null
    }

}
