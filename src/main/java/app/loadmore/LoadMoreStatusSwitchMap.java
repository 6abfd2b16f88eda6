/*
 * Fills, once at class load, a table giving Complete 1, Loading 2, Fail 3 and End 4 by ordinal;
 * any other status keeps 0.
 */
package app.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

public abstract class LoadMoreStatusSwitchMap {
    // Maps each LoadMoreStatus ordinal to its case index for switch statements
    public static final int[] $SwitchMap$com$chad$library$adapter$base$loadmore$LoadMoreStatus;

    static {
        int[] is = new int[LoadMoreStatus.values().length];
        try {
            // A constant absent from the enum at run time throws NoSuchFieldError, caught here so
            // the rest of the table still fills.
            is[LoadMoreStatus.Complete.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadMoreStatus.Loading.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadMoreStatus.Fail.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadMoreStatus.End.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chad$library$adapter$base$loadmore$LoadMoreStatus = is;
    }
}
