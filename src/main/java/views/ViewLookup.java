package views;

import android.view.View;

/** Looks up the views of an inflated layout by id, below the direct children of its root. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(int id, View root) {
        return ViewFinder.findChildViewById(id, root);
    }

    public static <T extends View> T findChildView(int id, View root) {
        return ViewFinder.findChildViewById(id, root);
    }

    public static <T extends View> T find(int id, View root) {
        return ViewFinder.findChildViewById(id, root);
    }
}
