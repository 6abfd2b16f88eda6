/*
 * Routes each value delivered to a() to one of three PSActivity handlers, chosen by the kind fixed
 * at construction: 0 is the undo stack, 1 is the redo stack, and any other kind means loading is
 * hidden.
 */
package com.sysalor.editor.activity;

import androidx.lifecycle.t0_2;

import java.util.ArrayList;

public final class PSPTuObserver implements t0_2 {
    public final PSActivity psActivity;
    public final int observerKind;
    public PSPTuObserver(PSActivity psActivity,int observerKind) {
        this.observerKind = observerKind;
        this.psActivity = psActivity;
    }

    @Override
    public final void a(Object obj) {
        // The value is cast according to kind, so kinds 0 and 1 need an ArrayList and the rest
        // need a Boolean; any other type throws ClassCastException.
        switch (observerKind) {
            case 0:{
                PSActivity$initPTuView$1.onUndoStackChanged(psActivity, (ArrayList) obj);
                break;
            }
            case 1:{
                PSActivity$initPTuView$1.onRedoStackChanged(psActivity, (ArrayList) obj);
                break;
            }
            default:{
                PSActivity$initPTuView$1.onLoadingHidden(psActivity, (Boolean) obj);
                break;
            }
        }
    }
}
