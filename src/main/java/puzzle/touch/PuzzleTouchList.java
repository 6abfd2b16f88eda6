/*
 * Iterable holder of three raw-typed lists; iteration walks only items, the LinkedList.
 */
package puzzle.touch;

import android.app.Activity;

import com.obsavel.libenjoyvideoeditor.view.FreePuzzleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

public final class PuzzleTouchList implements Iterable {

    /**
     * Raw types, so elements come back as Object and callers must cast them.
     */
    public final LinkedList items = new LinkedList<>();
    public final ArrayList pending = new ArrayList<>();
    public final ArrayList retired = new ArrayList<>();

    public PuzzleTouchList(FreePuzzleView owner) {
        Activity activity = (Activity) owner.getContext();
        Collections.synchronizedCollection(items);
    }

    @Override
    public final Iterator iterator() {
        // Returns the live iterator of items. Changing items during iteration, except through this
        // iterator's remove, makes it throw ConcurrentModificationException.
        return items.iterator();
    }
}
