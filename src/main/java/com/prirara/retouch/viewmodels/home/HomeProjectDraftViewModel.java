package com.prirara.retouch.viewmodels.home;

import androidx.lifecycle.ViewModel;

import com.prirara.retouch.bean.home.ProjectDraftBean;

import java.util.ArrayList;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The drafts screen's state: the selected drafts, and a signal each time the selection changes.
 * Loading, saving and sharing drafts are the extension functions beside this class.
 */
public final class HomeProjectDraftViewModel extends ViewModel {
    public final ArrayList<ProjectDraftBean> drafts = new ArrayList<>();

    public final MutableSharedFlow<Unit> selectedChanged =
            SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
}
