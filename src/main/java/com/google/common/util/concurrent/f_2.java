/*
 * Guava Predicate whose apply casts the input to String and passes it to g.a; test forwards this
 * predicate and the input to a helper.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Predicate;

public final class f_2 implements Predicate {
    @Override
    public final boolean apply(Object input) {
        return g.a((String) input);
    }

    @Override
    public final boolean test(Object input) {
        return com.google.common.base.a_2.a(this, input);
    }
}
