/*
 * Wraps a MediaPlayer around this TextureView's surface, creating a new player for each source.
 * openVideo builds and prepares a player only when a URI and a Surface both exist and no player is
 * held. It is called from setVideoURI, start and onSurfaceTextureAvailable, and whichever of these
 * comes last actually opens the video. playWhenPrepared remembers a start() made before
 * preparation finished, and onPrepared acts on it. Player events go on to one optional
 * MediaPlayerCallback. release() drops the player on a new source, stop, surface loss or detach,
 * but the URI, mute and looping stay for the next player.
 */
package com.sysalor.common.view.texturevideoview.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays one video on a TextureView, so the video can fade, move and sit inside lists. The player
 * is prepared once both a source and the surface exist; start() before that starts playback as
 * soon as it is prepared.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener {

    /** Everything the player reports. */
    public interface MediaPlayerCallback {
        void onPrepared(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);

        void onBufferingUpdate(MediaPlayer mp, int percent);

        void onVideoSizeChanged(MediaPlayer mp, int width, int height);

        boolean onInfo(MediaPlayer mp, int what, int extra);

        boolean onError(MediaPlayer mp, int what, int extra);
    }

    private Uri videoUri;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private MediaPlayerCallback callback;
    /**
     * True only from onPrepared until the next release(); the queries and seekTo check it so they
     * never call into a player that is still idle or preparing.
     */
    private boolean prepared;
    private boolean playWhenPrepared;
    /**
     * muted and looping outlive the player: openVideo applies both again to every new player.
     */
    private boolean muted;
    private boolean looping;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setMediaPlayerCallback(MediaPlayerCallback callback) {
        this.callback = callback;
    }

    public Uri getVideoURI() {
        return videoUri;
    }

    /** Sets a new source; whatever played before is released. */
    public void setVideoURI(Uri uri) {
        videoUri = uri;
        // The old player must go first, because openVideo returns at once while a player is still
        // held.
        release();
        openVideo();
    }

    public void setVideoPath(String path) {
        // A null path gives a null URI: the current player is released and no new one is opened.
        setVideoURI(path == null ? null : Uri.parse(path));
    }

    /** Plays with the volume at zero, now and after any later source change. */
    public void mute() {
        muted = true;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void start() {
        playWhenPrepared = true;
        // A player that is held but not yet prepared only gets the flag; onPrepared starts it once
        // preparation ends.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        } else if (mediaPlayer == null) {
            // If the surface is not there yet, openVideo returns; onSurfaceTextureAvailable opens
            // later, and onPrepared starts because the flag is already set.
            openVideo();
        }
    }

    public void pause() {
        // Clearing the flag also cancels a start() still waiting for preparation.
        playWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Continues after pause(), or prepares the source again after stop(). */
    public void resume() {
        start();
    }

    /** Stops playback and releases the player; the source is kept for a later start(). */
    public void stop() {
        playWhenPrepared = false;
        release();
    }

    public void stopPlayback() {
        stop();
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public int getDuration() {
        // Without a prepared player the duration is -1 and the position is 0.
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    private void openVideo() {
        // Any missing piece ends the call quietly; a later call from one of the three callers
        // opens once everything is in place.
        if (videoUri == null || surface == null || mediaPlayer != null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        prepared = false;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build());
        try {
            player.setDataSource(getContext(), videoUri);
            player.setSurface(surface);
            player.setLooping(looping);
            if (muted) {
                player.setVolume(0f, 0f);
            }
            // Preparation is asynchronous; the outcome arrives in onPrepared or onError.
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            // A setup failure is reported as MEDIA_ERROR_UNKNOWN with extra 0, so the callback
            // handles it through the same path as errors from the player itself.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            // reset() comes before release(), so a player that is playing or preparing is stopped
            // before it is freed.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The MediaPlayer draws into a Surface that wraps the texture; this view owns it and
        // releases it in onSurfaceTextureDestroyed.
        surface = new Surface(surfaceTexture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player goes first so that it stops drawing before its Surface is released.
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // prepared is set before the callback runs, so isPlaying, getDuration and seekTo already
        // work inside onPrepared.
        prepared = true;
        if (callback != null) {
            callback.onPrepared(mp);
        }
        // Only the player that is still current is started; a player replaced since then is left
        // alone.
        if (playWhenPrepared && mediaPlayer == mp) {
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (callback != null) {
            callback.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (callback != null) {
            return callback.onError(mp, what, extra);
        }
        // With no callback the error counts as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Without a callback the info event is reported as not handled.
        return callback != null && callback.onInfo(mp, what, extra);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (callback != null) {
            callback.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (callback != null) {
            callback.onVideoSizeChanged(mp, width, height);
        }
    }
}
