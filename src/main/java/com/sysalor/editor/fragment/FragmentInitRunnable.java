/*
 * Action whose run, chosen by kind, reads one static member and does nothing else that the code
 * shows. Kinds 0 to 3 each load a different fragment's Companion instance, kind 4 does nothing,
 * and any other kind reads SettingsActivity.DEFAULT_POSITION. Reading a Companion, which is a static
 * field holding an object, makes the JVM initialize the owning class on first use if it has not
 * been initialized yet.
 */
package com.sysalor.editor.fragment;

import com.sysalor.editor.fragment.replacebg.ReplaceStickerMaterialFragment;
import com.sysalor.editor.fragment.sticker.EditorStickerDialogFragment;
import com.sysalor.editor.fragment.sticker.child.GalleryStickerFragment;
import com.prirara.retouch.ui.activity.settings.SettingsActivity;

import io.reactivex.functions.Action;

public final class FragmentInitRunnable implements Action {
    /**
     * Chooses the switch branch in run. Values other than 0 to 4 fall into the SettingsActivity
     * read.
     */
    public final int kind;

    public FragmentInitRunnable(int kind) {
        this.kind = kind;
    }

    private final void noOp() {
    }

    // Each action only touches its owner's static state; there is nothing else to run.
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                EditorHomeFragment.Companion companion = EditorHomeFragment.Companion;
                return;
            }
            case 1: {
                ReplaceStickerMaterialFragment.Companion companion = ReplaceStickerMaterialFragment.Companion;
                return;
            }
            case 2: {
                EditorStickerDialogFragment.Companion companion = EditorStickerDialogFragment.Companion;
                return;
            }
            case 3: {
                GalleryStickerFragment.Companion companion = GalleryStickerFragment.Companion;
                return;
            }
            case 4:
                break;
            default: {
                // The value is read into a local and then dropped, so the result is not passed
                // anywhere.
                int value = SettingsActivity.DEFAULT_POSITION;
                break;
            }
        }
    }
}
