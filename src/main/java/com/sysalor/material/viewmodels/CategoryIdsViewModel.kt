/*
 * View model that holds a fixed list of category ids.
 */
package com.sysalor.material.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class CategoryIdsViewModel(application: Application, val categoryIds: List<Int>):AndroidViewModel(application)
