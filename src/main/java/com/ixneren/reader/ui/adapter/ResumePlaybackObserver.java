/*
 * Reacts to a Boolean result for one video row. On true it resumes the player shared through
 * MainActivity inside that row and swaps the row's overlay for a mute toggle. On false it leaves
 * the views alone and shows a snackbar asking the user to enable storage permission.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import app.util.SnackbarUtil;

import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.ui.activity.MainActivity;

import io.reactivex.annotations.NonNull;

public class ResumePlaybackObserver extends BaseObserver<Boolean> {
    private final WellChosenListAdapter.VideoViewHolder viewHolder;

    public ResumePlaybackObserver(WellChosenListAdapter.VideoViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onNext(@NonNull Boolean aBoolean) {
        if (aBoolean) {
            // The holder's setPlayerView is called before the shared player resumes, so resume
            // runs only after this row has done its setup.
            viewHolder.setPlayerView();
            MainActivity.getPlayerView().resume();
            viewHolder.iv_video_cover.setVisibility(View.GONE);
            viewHolder.tv_video_title.setVisibility(View.GONE);
            viewHolder.fl_play.setVisibility(View.GONE);
            viewHolder.ll_actions.setVisibility(View.GONE);
            viewHolder.iv_mute.setVisibility(View.VISIBLE);
        } else {
            SnackbarUtil.showSnackbarOnCurrentActivity("请开启存储权限，否则无法播放视频!");
        }
    }
}
