/*
 * Shared string keys, each prefixed intent_, so the code that writes a value and the code that
 * reads it spell the key the same way.
 */
package com.sysalor.common.constans;

import org.jetbrains.annotations.NotNull;

public final class IntentKeys {
    /**
     * The keys are static compile-time constants inlined into callers, so INSTANCE is not needed
     * to reach them.
     */
    @NotNull
    public static final IntentKeys INSTANCE = new IntentKeys();

    @NotNull
    public static final String INTENT_FUNCTION_ID = "intent_function_id";

    @NotNull
    public static final String INTENT_IS_FUNCTION_GUIDE = "intent_is_function_guide";

    @NotNull
    public static final String INTENT_IS_HANDLE_PUSH = "intent_is_handle_push";

    @NotNull
    public static final String INTENT_CLICK_POSITION = "intent_click_position";
}
