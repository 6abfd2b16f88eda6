package com.sysalor.editor.activity

import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 使用默认的 viewModelFactory、viewModelStore 和 CreationExtras 获取 ViewModel
 */
@MainThread
inline fun <reified VM : ViewModel> ComponentActivity.viewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
) = ViewModelLazy(
    viewModelClass = VM::class,
    storeProducer = { viewModelStore },
    factoryProducer = factoryProducer ?: { defaultViewModelProviderFactory },
    extrasProducer = { extrasProducer?.invoke() ?: defaultViewModelCreationExtras }
)
