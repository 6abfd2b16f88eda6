package androidx.recyclerview.widget;

import com.prirara.retouch.adapter.video.TutorialsVideoAdapterNew;
import com.prirara.retouch.ui.dialog.tutorial.TutorialsDialog;

/**
 * Scroll listener of the tutorials dialog's list (mode 1, the only one): with auto-play, once the
 * list comes to rest the first fully shown row plays and the row that played before stops.
 */
public final class TutorialsAutoPlayScrollListener extends RecyclerView.OnScrollListener {

    private final TutorialsDialog dialog;
    private final int mode;

    public TutorialsAutoPlayScrollListener(TutorialsDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        TutorialsVideoAdapterNew adapter = dialog.adapter;
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !dialog.autoPlayVideo || adapter == null) {
            return;
        }
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION || position == dialog.selectedIndex) {
            return;
        }
        adapter.stopVideo(dialog.selectedIndex);
        adapter.startVideo(position);
        dialog.selectedIndex = position;
    }
}
