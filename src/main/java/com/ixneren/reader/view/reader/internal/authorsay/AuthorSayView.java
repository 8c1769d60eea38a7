/*
 * Lays out an author's note, with nickname, content text and avatar, as a FrameLayout that the
 * reader draws straight onto its canvas. Each constructor inflates the layout and caps the
 * content's line count from the screen height. setData then binds the text, the avatar and a click
 * handler that opens the author's user page. On a cache hit the avatar is set at once. On a miss
 * it is downloaded and cached, and a ReadViewRepaintEvent is posted so the reader repaints and a
 * newly built view finds the bitmap in the cache.
 */
package com.ixneren.reader.view.reader.internal.authorsay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.reader.sdk.engine.config.ReaderSettings;
import app.util2.ScreenUtil;
import app.util.ViewClickHelper;
import app.util.DensityUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belsara.gluepudding.util.ImageCacheUtil;
import com.belsara.gluepudding.util.ImageLoadUtil;

import org.greenrobot.eventbus.EventBus;

public class AuthorSayView extends FrameLayout {

    /**
     * The same Context passed to the constructor.
     */
    public Context hostContext;

    public View rootView;

    public TextView titleView;

    public TextView contentView;

    public ImageView avatarView;

    /**
     * Gives AuthorSayBlock the avatar's bounds for hit-testing and a way to fire its click.
     */
    public View getAuthorAvatarView() {
        return avatarView;
    }

    /**
     * Only meaningful after measure: the wider of the title and 50dp, plus another 50dp. At
     * density 2 with a 120px title this gives max(120, 100) + 100 = 220.
     */
    public int getAuthorViewWidth() {
        return Math.max(titleView.getMeasuredWidth(), DensityUtil.dp2px(getContext(),50))
                + DensityUtil.dp2px(getContext(),50);
    }

    /**
     * Counts how many content lines fit in the screen height minus 300dp, using bottom minus top
     * of the font metrics as the line height.
     */
    public int getMaxLines(){
        TextPaint textPaint = contentView.getPaint();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        int lineHeight = (int) (fontMetrics.bottom - fontMetrics.top);

        // Integer division rounds down: a 1920px screen at density 3 reserves 900px, and with a
        // 51px line height (1920 - 900) / 51 gives 20 lines.
        int maxLines = (ScreenUtil.getScreenHeight(getContext()) - DensityUtil.dp2px(getContext(),300))/lineHeight;

        return maxLines;
    }

    private int getColor(int resId){
        return ContextCompat.getColor(getContext(),resId);
    }

    public AuthorSayView(@NonNull Context context) {
        super(context);
        this.hostContext = context;
        initViews();
    }

    public AuthorSayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.hostContext = context;
        initViews();
    }

    public AuthorSayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hostContext = context;
        initViews();
    }


    private void initViews(){
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_author_say,this);
        rootView = findViewById(R.id.cl_root);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        avatarView = (ImageView) findViewById(R.id.iv_author_avatar);

        trackView();

        // Runs after the lookups because getMaxLines reads contentView's paint.
        contentView.setMaxLines(getMaxLines());
    }

    private void trackView(){
        // Sends a fixed code to the shared ReaderSettings instance each time a view is built.
        ReaderSettings.getInstance().update(69633);
    }

    /**
     * myLooper returns null on a thread without a looper, so such threads also count as off the
     * main thread.
     */
    public boolean isMainThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void setData(ChapterInfo.Chapter.AuthorInfo author,String content){
        bindData(author,content);
    }

    /**
     * The content is always set; the nickname, avatar and click handler are bound only when author
     * is non-null.
     */
    private void bindData(ChapterInfo.Chapter.AuthorInfo author,String content){
        contentView.setText(content);

        if(author != null){
            titleView.setText(author.nickname);

            if(!TextUtils.isEmpty(author.avatarUrl)){
                // A cache hit sets the bitmap synchronously, so the view drawn right after setData
                // already shows the avatar.
                Bitmap bitmap = ImageCacheUtil.get(author.avatarUrl);
                if (bitmap != null) {
                    avatarView.setImageBitmap(bitmap);

                } else {
                    // The listener never sets the bitmap on this view, which its block has already
                    // drawn and dropped; it caches the image so the next view built after the
                    // repaint hits the cache.
                    ImageLoadUtil.loadImage(author.avatarUrl, false, true, new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            ImageCacheUtil.put(imageUri, loadedImage);
                            // ask the reader to repaint so the cached avatar gets drawn
                            EventBus.getDefault().post(new ReadViewRepaintEvent(author.avatarUrl));
                        }
                    });
                }
            }

            // AuthorSayBlock.onClick reaches this handler through performClick, since the view is
            // never attached to a window.
            ViewClickHelper.bindClick(avatarView, v -> UserPageActivity.startActivity(getContext(), author.id));
        }
    }
}
