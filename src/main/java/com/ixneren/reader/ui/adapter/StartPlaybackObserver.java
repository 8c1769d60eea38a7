/*
 * Handles a Boolean result for one video row. On true it starts the player shared through
 * MainActivity inside that row, hides the cover, title, action row and play button, and shows the
 * mute toggle. On false it only shows a snackbar asking the user to enable storage permission.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import app.util.SnackbarUtil;

import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.ui.activity.MainActivity;

import io.reactivex.annotations.NonNull;

public class StartPlaybackObserver extends BaseObserver<Boolean> {
    private final WellChosenListAdapter.VideoViewHolder viewHolder;

    public StartPlaybackObserver(WellChosenListAdapter.VideoViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onNext(@NonNull Boolean aBoolean) {
        if (aBoolean) {
            // setPlayerView runs before play, so this row has done its setup before playback
            // starts.
            viewHolder.setPlayerView();
            MainActivity.getPlayerView().play();
            viewHolder.iv_video_cover.setVisibility(View.GONE);
            viewHolder.tv_video_title.setVisibility(View.GONE);
            viewHolder.ll_actions.setVisibility(View.GONE);
            viewHolder.iv_mute.setVisibility(View.VISIBLE);
            viewHolder.fl_play.setVisibility(View.GONE);
        } else {
            SnackbarUtil.showSnackbarOnCurrentActivity("请开启存储权限，否则无法播放视频!");
        }
    }
}
