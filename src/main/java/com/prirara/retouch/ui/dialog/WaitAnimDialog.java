/*
 * Waiting screen shown during AI processing. initView plays a bundled video with no sound, blocks
 * outside taps and sends key events through BackKeyFilter. It also logs an analytics event and
 * runs an animator from 0 to 95 whose updates go to ProgressAnimatorListener. The dialog dismisses
 * itself in onPause, and onDestroyView stops the animator.
 */
package com.prirara.retouch.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sysalor.common.analytics.AnalyticsExtKt;
import com.sysalor.common.view.texturevideoview.widget.TextureVideoView;
import com.prirara.retouch.R;
import com.prirara.retouch.ui.base.BaseDialogFragment;

import helper.WindowHelper;

/**
 * Description: AI处理过程中等待Dialog
 */
public class WaitAnimDialog extends BaseDialogFragment {

    public ProgressBar progressBar;
    public AppCompatImageView closeButton;
    public TextureVideoView videoView;
    /**
     * Set by the caller and cleared in onDestroyView.
     */
    public View.OnClickListener closeListener;
    public AppCompatTextView titleView;
    public ValueAnimator progressAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ai_wait_anime;
    }

    @Override
    public void initView(View rootView) {
        closeButton = rootView.findViewById(R.id.iv_close);
        videoView = rootView.findViewById(R.id.texture_video);
        progressBar = rootView.findViewById(R.id.progress_bar);
        titleView = rootView.findViewById(R.id.tv_title);
        Dialog dialog = getDialog();
        // If the dialog or context is missing, setup stops after the view lookups, and the video
        // and animator are never started.
        if (dialog == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyFilter(0));
        closeButton.setOnClickListener(new CancelClickListener(this, 1));
        titleView.setText(getString(R.string.z142, Integer.valueOf(10)));
        AnalyticsExtKt.analysis(context, new int[]{R.string.anal_cutout_6});
        videoView.mute();
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.cutout_image_wait_video);
        videoView.setVideoURI(uri);
        videoView.start();

        // The animator runs from 0 to 95 over 6000 ms, so it never reports 100 by itself.
        progressAnimator = ValueAnimator.ofInt(0, 95);
        progressAnimator.setDuration(6000L);
        WindowHelper.configureAnimator(progressAnimator);
        progressAnimator.addUpdateListener(new ProgressAnimatorListener(this));
        progressAnimator.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeListener = null;
        // Removing the update listeners and cancelling stops any further updates from reaching
        // views that are being destroyed.
        progressAnimator.removeAllUpdateListeners();
        progressAnimator.cancel();
        progressAnimator = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on every pause means that leaving the screen closes the wait dialog instead
        // of keeping it for the return.
        dismiss();
    }
}
