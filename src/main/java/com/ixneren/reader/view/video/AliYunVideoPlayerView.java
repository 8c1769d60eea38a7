// Stand-in for the app's video player view over the Aliyun player SDK, which no registry serves: it
// keeps the player's state (source, playing, muted, position, container) and reports it to its
// listeners as a player would, but decodes and draws no video.
package com.ixneren.reader.view.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;

public class AliYunVideoPlayerView extends FrameLayout {

    public interface OnPlayerListener {
        void onLoadingChanged(boolean isLoading, boolean isPlayerReady, int playerState, float loadSpeed);

        void onLoadingError();

        void onStartRender();

        void onSnapShot(Bitmap bitmap, int width, int height);

        void onPlayFinish();

        void onProgressChanged(long position);

        void onSeekComplete();
    }

    /** Told the container the player has just been put into. */
    public interface OnPlayerLayoutListener {
        void onAttached(ViewGroup container);
    }

    private String videoUrl;
    private boolean playing;
    private boolean mute;
    private boolean onBackground;
    private long position;
    private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    private OnPlayerListener playerListener;
    private OnPlayerLayoutListener layoutListener;

    public AliYunVideoPlayerView(Context context) {
        super(context);
    }

    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        playerListener = listener;
    }

    public void setOnPlayerLayoutListener(OnPlayerLayoutListener listener) {
        layoutListener = listener;
    }

    /** Moves the player into container (null: out of any), keeping or dropping its layout size. */
    public void attachToContainer(ViewGroup container, boolean keepSize) {
        if (getParent() == container && container != null) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (container != null) {
            container.addView(this, keepSize && getLayoutParams() != null ? getLayoutParams()
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (layoutListener != null) {
            layoutListener.onAttached(container);
        }
    }

    /** Starts the video at url from its beginning, in front: a started video plays. */
    public void play(Activity activity, String url) {
        videoUrl = url;
        position = 0;
        onBackground = false;
        play();
    }

    /** Plays the current video. */
    public void play() {
        if (TextUtils.isEmpty(videoUrl)) {
            if (playerListener != null) {
                playerListener.onLoadingError();
            }
            return;
        }
        playing = !onBackground;
        if (playerListener != null) {
            playerListener.onLoadingChanged(false, true, 0, 0f);
            if (playing) {
                playerListener.onStartRender();
            }
        }
    }

    public void resume() {
        play();
    }

    public void pause() {
        playing = false;
    }

    public void seekTo(long position) {
        this.position = position;
        if (playerListener != null) {
            playerListener.onSeekComplete();
        }
    }

    public void release() {
        playing = false;
        videoUrl = null;
        position = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isSameVideo(String url) {
        return url != null && url.equals(videoUrl);
    }

    /** A player in the background does not play. */
    public void setOnBackground(boolean onBackground) {
        this.onBackground = onBackground;
        if (onBackground) {
            pause();
        }
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void toggleMute() {
        mute = !mute;
    }
}
