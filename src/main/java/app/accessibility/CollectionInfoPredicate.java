/*
 * Wraps an expected value and tests whether a candidate equals it, with a factory that builds that
 * expected value as an accessibility CollectionInfo.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import functional.Filter;

import io.reactivex.internal.functions.ObjectHelper;

public final class CollectionInfoPredicate implements Filter {
    public final Object expected;

    public CollectionInfoPredicate(Object expected) {
        this.expected = expected;
    }

    public static CollectionInfoPredicate createCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        // obtain takes hierarchical before selectionMode, so the last two arguments change places
        // here.
        return new CollectionInfoPredicate(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode));
    }

    @Override
    public boolean test(Object actual) {
        return ObjectHelper.equals(actual, expected);
    }
}
