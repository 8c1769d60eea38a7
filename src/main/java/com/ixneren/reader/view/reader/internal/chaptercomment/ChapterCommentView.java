/*
 * Lays out up to two chapter comments, with user names, summaries, avatars and a link to the full
 * list, for ChapterCommentBlock to draw or hit-test. bindData fills the first comment whenever
 * totalNum is nonzero and shows the second group only when totalNum is above 1. Avatars load only
 * when the caller asks for them and the call is on the main thread. Each avatar settled by a cache
 * hit, a null url or a finished download increments loadedCount. When a download brings
 * loadedCount up to displayCount, a repaint event is posted, and the next view built hits the
 * cache.
 */
package com.ixneren.reader.view.reader.internal.chaptercomment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belsara.gluepudding.util.ImageCacheUtil;
import com.belsara.gluepudding.util.ImageLoadUtil;

import org.greenrobot.eventbus.EventBus;

public class ChapterCommentView extends FrameLayout {
    public View divider1;

    public TextView comment1Text;

    public TextView comment2Text;

    public View comment1Layout;

    public View comment2Layout;

    public TextView user1NameText;

    public TextView user2NameText;

    public ViewGroup rootLayout;

    public View divider2;

    public TextView gotoCommentText;

    /**
     * Counts avatars settled by this instance: downloads finished, cache hits and null urls.
     */
    public int loadedCount;

    /**
     * Set to 1 or 2 by bindData; loadedCount has to reach it before a repaint is requested.
     */
    public int displayCount = 2;

    /**
     * Returns the whole comment row rather than its text view, so the full row acts as the hit
     * area.
     */
    public View getTv_comment1(){
        return comment1Layout;
    }

    public View getTv_comment2(){
        return comment2Layout;
    }

    public View getTv_goto_chapter_comment(){
        return gotoCommentText;
    }


    private int getColor(int resId){
        return ContextCompat.getColor(getContext(),resId);
    }

    public Context hostContext;

    public ChapterCommentView(@NonNull Context context) {
        super(context);
        this.hostContext = context;
        initViews();
    }

    public ChapterCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.hostContext = context;
        initViews();
    }

    public ChapterCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hostContext = context;
        initViews();
    }

    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chapter_comments,this);
        rootLayout = (ViewGroup)findViewById(R.id.cl_root);
        comment1Text = (TextView) findViewById(R.id.tv_comment1);
        comment2Text = (TextView) findViewById(R.id.tv_comment2);

        comment1Layout = findViewById(R.id.cl_comment1);
        comment2Layout = findViewById(R.id.cl_comment2);

        user1NameText = (TextView) findViewById(R.id.tv_user1);
        user2NameText = (TextView) findViewById(R.id.tv_user2);
        divider1 = findViewById(R.id.divider1);

        divider2 = findViewById(R.id.divider2);
        gotoCommentText = (TextView) findViewById(R.id.tv_goto_chapter_comment);

        loadedCount = 0;
        onSetupComplete();
    }

    private void onSetupComplete(){

    }

    public boolean isMainThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void setData(ChapterInfo.Chapter.ChapterComment comment){
        bindData(comment,false);
    }

    public void bindData(ChapterInfo.Chapter.ChapterComment commentInfo, boolean isFromAuthorSayView){
        // With null data or a totalNum of 0, nothing is bound and the layout stays as inflated.
        if(commentInfo != null && commentInfo.totalNum != 0){

            // For example, totalNum 5 gives displayCount 2 and totalNum 1 gives 1; this needs
            // lists to hold at least that many entries.
            if(commentInfo.totalNum > 1)
                displayCount = 2;
            else
                displayCount = 1;

            Comment comment1 = commentInfo.lists.get(0);
            ImageView avatar1 = (ImageView) findViewById(R.id.iv_user1);
            // Off the main thread, or on the click path, the avatar keeps whatever image the
            // layout set.
            if(isFromAuthorSayView && isMainThread())
                loadAvatar(avatar1, comment1.userInfo != null ? comment1.userInfo.avatarUrl : null);
            user1NameText.setText(comment1.userInfo != null ? comment1.userInfo.nickname : null);


            // Removing newlines keeps the summary as one run of text in the row.
            comment1Text.setText(comment1.summary.replaceAll("\n",""));

            // Puts totalNum into the label, so 12 reads as a link to all 12 chapter comments.
            gotoCommentText.setText(String.format("查看全部%s条章评",commentInfo.totalNum));

            // The group holding the second comment is made visible only here; with one comment it
            // keeps the layout's default visibility.
            if(commentInfo.totalNum > 1){
                View group = findViewById(R.id.group);
                group.setVisibility(VISIBLE);

                ImageView avatar2 = (ImageView) findViewById(R.id.iv_user2);

                Comment comment2 = commentInfo.lists.get(1);

                if(isFromAuthorSayView && isMainThread())
                    loadAvatar(avatar2, comment2.userInfo != null ? comment2.userInfo.avatarUrl : null);

                user2NameText.setText(comment2.userInfo != null ? comment2.userInfo.nickname : null);
                comment2Text.setText(comment2.summary.replaceAll("\n",""));
            }
        }
    }

    private void loadAvatar(ImageView avatarView, String avatarUrl){
        // A null url counts as settled at once and shows the gray placeholder, so a repaint can
        // still fire once the other avatar downloads.
        if(avatarUrl != null){
            Bitmap bitmap = ImageCacheUtil.get(avatarUrl);
            if (bitmap != null) {
                avatarView.setImageBitmap(bitmap);
                // Cache hits count immediately; if both avatars are cached, nothing downloads and
                // no repaint event is posted.
                loadedCount++;

            } else {
                ImageLoadUtil.loadImage(avatarUrl, false, true, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        ImageCacheUtil.put(imageUri, loadedImage);
                        // Runs later, after the download succeeds. With one cached avatar (count
                        // 1) and one downloaded (count 2 == displayCount 2), a single event is
                        // posted. A download that never completes never raises the count.
                        loadedCount++;
                        // repaint only once every shown avatar has been loaded
                        if(loadedCount == displayCount)
                            EventBus.getDefault().post(new ReadViewRepaintEvent(avatarUrl));
                    }
                });
            }
        }else{
            avatarView.setImageResource(R.drawable.default_avatar_gray_bg);
            loadedCount++;

        }
    }
}
