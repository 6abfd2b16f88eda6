/*
 * Collects Product values from a Kotlin flow and discards each one, and is shared through a single
 * INSTANCE.
 */
package com.prirara.retouch.ui.activity.settings;

import com.sysalor.googlepay.data.Product;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductFlowCollector implements FlowCollector<Product> {

    public static final ProductFlowCollector INSTANCE = new ProductFlowCollector();

    @Nullable
    @Override
    public Object emit(Product product, @NotNull Continuation<? super Unit> continuation) {
        // Returning Unit.INSTANCE without suspending lets the flow continue straight to its next
        // value.
        return Unit.INSTANCE;
    }

}
