package bindings;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The no-network card of the gallery page. Its callers reach the retry button as container,
 * storeProvider or factoryProvider and the spinner as progress or extrasProvider; each pair of
 * names holds the same view.
 */
public final class NoNetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final ConstraintLayout storeProvider;
    public final ConstraintLayout factoryProvider;
    public final AppCompatImageView background;
    public final ProgressBar progress;
    public final ProgressBar extrasProvider;
    public final AppCompatTextView netTitle;
    public final int kind;

    public NoNetBinding(ConstraintLayout rootView, ConstraintLayout retry, AppCompatImageView background, ProgressBar progress,
                        AppCompatTextView netTitle, int kind) {
        this.rootView = rootView;
        this.container = retry;
        this.storeProvider = retry;
        this.factoryProvider = retry;
        this.background = background;
        this.progress = progress;
        this.extrasProvider = progress;
        this.netTitle = netTitle;
        this.kind = kind;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
