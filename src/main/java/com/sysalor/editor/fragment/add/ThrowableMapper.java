/*
 * Transform that casts its input to Throwable and returns returnNullOnError's result for it.
 */
package com.sysalor.editor.fragment.add;

import functional.Transform;

public final class ThrowableMapper implements Transform {
    @Override
    public final Object apply(Object obj) {
        return AddFragment$initMask$3$1$1$1.returnNullOnError((Throwable) obj);
    }
}
