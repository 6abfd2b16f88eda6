/*
 * Full-screen dialog fragment that lists tutorial videos in a vertical RecyclerView. initView
 * binds the inflated layout by hand into a RequestHelper, reads the tutorial list and auto-play
 * flag from the arguments, and builds one adapter with two item providers that share it and the
 * singleton video repository, which also observes this fragment's lifecycle. The binding and
 * adapter fields are the state that later callbacks read: onPause stops every item's video,
 * onDestroy drops the binding, and onStart stretches the window over the screen.
 */
package com.prirara.retouch.ui.dialog.tutorial;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.RequestHelper;
import app.image.decode.MultiTypeHolder;

import com.sysalor.router.bean.TutorialBean;
import com.prirara.retouch.R;
import com.prirara.retouch.adapter.video.AutoPlayVideoProvider;
import com.prirara.retouch.adapter.video.TutorialsVideoAdapterNew;
import com.prirara.retouch.adapter.video.TutorialsVideoProvider;
import com.prirara.retouch.repositorys.video.AppTutorialVideoRepository;
import com.prirara.retouch.ui.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;

import views.ViewFinder;

public class TutorialsDialog extends BaseDialogFragment {

    /**
     * Starts true and is overwritten only when arguments exist; Bundle.getBoolean then gives false
     * for a missing key, so a bundle without auto_play_video turns auto-play off.
     */
    public boolean autoPlayVideo;
    /**
     * Holds the root layout, the top-bar holder in second and the RecyclerView in third. It is set
     * in initView and cleared in onDestroy, so every reader null-checks it.
     */
    public RequestHelper binding;
    public TutorialsVideoAdapterNew adapter;
    public int selectedIndex;
    public final boolean enabled = true;
    public int spanCount = 2;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public TutorialsDialog() {
        super();
        this.autoPlayVideo = true;
    }

    @Override
    public void initView(View v) {
        // A null view makes the method return without binding anything or throwing.
        if (v != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) v;
            int id = R.id.cl_topbar;
            View topBar = ViewFinder.findChildViewById(id, v);

            if (topBar != null) {
                int childId = R.id.iv_close;
                AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(childId, topBar);

                // childId is reassigned only when the close icon was found, so the message names
                // whichever lookup failed: iv_close if the icon is missing, otherwise tv_title.
                // The title view is checked but not kept.
                if (imageView == null || (AppCompatTextView) ViewFinder.findChildViewById(childId = R.id.tv_title, topBar) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(topBar.getResources().getResourceName(childId)));
                }

                // The holder keeps the top bar and the close icon; the close-listener step at the
                // end reads the icon back as payload.
                MultiTypeHolder holder = new MultiTypeHolder(1, (ConstraintLayout) topBar, imageView);
                id = R.id.rv_tutorials;
                // id is reused so that a missing list view makes the final throw report
                // rv_tutorials.
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, v);

                if (recyclerView != null) {
                    this.binding = new RequestHelper(rootLayout, holder, recyclerView);

                    Lifecycle lifecycle = getLifecycle();
                    AppTutorialVideoRepository repository = AppTutorialVideoRepository.getInstance();
                    // The singleton repository receives this dialog's lifecycle events and is also
                    // handed to both providers below.
                    lifecycle.addObserver(repository);

                    Bundle arguments = getArguments();
                    ArrayList parcelableArrayList;
                    if (arguments != null) {
                        parcelableArrayList = arguments.getParcelableArrayList("tutorial_list");
                    } else {
                        parcelableArrayList = null;
                    }

                    arguments = getArguments();
                    if (arguments != null) {
                        this.autoPlayVideo = arguments.getBoolean("auto_play_video");
                    }

                    // The copy gives the adapter its own list instead of the bundle's; a missing
                    // list stays null.
                    ArrayList list = parcelableArrayList != null ? new ArrayList(parcelableArrayList) : null;
                    boolean autoPlay = this.autoPlayVideo;

                    TutorialsVideoAdapterNew adapter = new TutorialsVideoAdapterNew(list);
                    adapter.setAutoPlay(autoPlay);

                    // The auto-play provider gets the flag, the adapter and the repository; the
                    // tutorials provider below gets only the adapter and the repository.
                    AutoPlayVideoProvider videoProvider = new AutoPlayVideoProvider();
                    videoProvider.setAutoPlay(autoPlay);
                    videoProvider.setAdapter(adapter);
                    videoProvider.repository = repository;
                    adapter.addItemProvider(videoProvider);

                    TutorialsVideoProvider provider = new TutorialsVideoProvider();
                    provider.tutorialsAdapter = adapter;
                    provider.videoRepository = repository;
                    adapter.addItemProvider(provider);

                    this.adapter = adapter;

                    // Clicks on these child ids reach the item-child listener attached further
                    // down.
                    adapter.addChildClickViewIds(R.id.btn_got_it, R.id.top_view);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

                    // Each step re-reads binding and its third slot, the RecyclerView, and
                    // null-checks both. Order: layout manager, the adapter's attach callback,
                    // setAdapter, then the scroll listener, which is given this dialog.
                    RequestHelper currentBinding = this.binding;
                    RecyclerView rvTutorials;
                    if (currentBinding != null) {
                        rvTutorials = (RecyclerView) currentBinding.third;
                    } else {
                        rvTutorials = null;
                    }
                    if (rvTutorials != null) {
                        rvTutorials.setLayoutManager(layoutManager);
                    }

                    currentBinding = this.binding;
                    if (currentBinding != null) {
                        RecyclerView attachedView = (RecyclerView) currentBinding.third;
                        if (attachedView != null) {
                            TutorialsVideoAdapterNew currentAdapter = this.adapter;
                            if (currentAdapter != null) {
                                currentAdapter.onAttachedToRecyclerView(attachedView);
                            }
                        }
                    }

                    currentBinding = this.binding;
                    RecyclerView adapterView = null;
                    if (currentBinding != null) {
                        adapterView = (RecyclerView) currentBinding.third;
                    }
                    if (adapterView != null) {
                        adapterView.setAdapter(this.adapter);
                    }

                    currentBinding = this.binding;
                    if (currentBinding != null) {
                        RecyclerView scrollView = (RecyclerView) currentBinding.third;
                        if (scrollView != null) {
                            scrollView.addOnScrollListener(new androidx.recyclerview.widget.TutorialsAutoPlayScrollListener(this, 1));
                        }
                    }

                    TutorialsVideoAdapterNew clickAdapter = this.adapter;
                    if (clickAdapter != null) {
                        clickAdapter.setOnItemChildClickListener(new TutorialDialogHandler(this, 2));
                    }

                    currentBinding = this.binding;
                    if (currentBinding != null) {
                        MultiTypeHolder topBarHolder = (MultiTypeHolder) currentBinding.second;
                        if (topBarHolder != null) {
                            View closeView = (AppCompatImageView) topBarHolder.payload;
                            if (closeView != null) {
                                closeView.setOnClickListener(new TutorialDialogClickListener(this, 1));
                            }
                        }
                    }
                    // Success returns here; every path that falls out of the nested checks reaches
                    // the throw below.
                    return;
                }
            }

            // id is cl_topbar when the top bar was missing and rv_tutorials when the list was
            // missing; for example, a layout without rv_tutorials throws naming that id.
            throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_tutorials_new;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs before the dialog is created, so the no-title flag and transparent theme
        // apply to it.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_TransparentDialog_AlphaAnimation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Later reads of binding see null and skip their work.
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        TutorialsVideoAdapterNew adapter = this.adapter;
        if (adapter != null) {
            int index = 0;

            // Walks every item with a running position: each TutorialBean's click flag is cleared
            // and stopVideo gets its index, so three items stop 0, 1 and 2. An item that is not a
            // TutorialBean throws ClassCastException.
            for (Object item : adapter.getData()) {
                int nextIndex = index + 1;
                // index goes negative only after int overflow, which Kotlin's throwIndexOverflow
                // reports.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                ((TutorialBean) item).setClick(false);
                adapter.stopVideo(index);
                index = nextIndex;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();

            if (window != null) {
                // -1 is MATCH_PARENT for both width and height. It is applied in onStart, once the
                // dialog's window exists.
                window.setLayout(-1, -1);
            }
        }
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }
}
