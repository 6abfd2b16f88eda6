/*
 * Builds a CategoryIdsViewModel whatever class is asked for.
 */
package com.sysalor.material.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class CategoryIdsViewModelFactory:ViewModelProvider.NewInstanceFactory(){
    /**
     * Both lateinit properties must be set before create runs, or reading them throws.
     */
    lateinit var application: Application
    lateinit var categoryIds: List<Int>
    override fun <T : ViewModel> create(modelClass: Class<T>): T =CategoryIdsViewModel(application, categoryIds)as T
}
