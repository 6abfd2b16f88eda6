package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.work.impl.model.FourPartBinding;

/**
 * Binding of fragment_home_work: storeProvider is the image status bar's binding,
 * factoryProvider the draft list, extrasProvider the free-plan tips and viewModel the divider
 * line under them.
 */
public final class ComponentHolder implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final FourPartBinding storeProvider;
    public final RecyclerView factoryProvider;
    public final AppCompatTextView extrasProvider;
    public final View viewModel;
    public final int kind;

    public ComponentHolder(ConstraintLayout rootView, FourPartBinding imageStatus, RecyclerView projectDraftList,
                           AppCompatTextView freeTips, View viewLine, int kind) {
        this.rootView = rootView;
        this.storeProvider = imageStatus;
        this.factoryProvider = projectDraftList;
        this.extrasProvider = freeTips;
        this.viewModel = viewLine;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
