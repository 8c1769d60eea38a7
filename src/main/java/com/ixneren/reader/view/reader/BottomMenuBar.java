/*
 * The first-level bottom menu of the reader screen. It inflates its layout, wires every button and
 * both seek bars to one BarCallback, and offers setters for switching between two modes.
 * setProgressRange picks the mode: with bookProgress true, the directory row, download button and
 * readProgressBar are used; otherwise, the progress button and the local seek bar with its moving
 * text are used. Click and seek events carry a first boolean that is true for the directory-row
 * controls and false for the local ones. A shared Runnable hides the progress name three seconds
 * after it was last shown.
 */
package com.ixneren.reader.view.reader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.reader.sdk.engine.config.ReaderSettings;
import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.view.TextMoveLayout;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

/**
 * 阅读界面底部一级菜单栏
 */

public class BottomMenuBar extends LinearLayout
{
    public TextView localProgressText;
    public TextView progressNameText;
    public TextMoveLayout textMoveLayout;
    public SeekBar seekReadProgress;//本地阅读滑动条
    /**
     * Optional; every handler checks it for null, so events that arrive before setCallBack are
     * dropped.
     */
    public BarCallback callback;

    public SeekBar readProgressBar;
    public TextView downloadText;
    public TextView nightText;
    public TextView localDownloadText;
    public TextView bottomProgressText;
    public RelativeLayout directoryLayout;
    public RelativeLayout localProgressLayout;

    public BottomMenuBar(Context context)
    {
        this(context, null);
    }

    public BottomMenuBar(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BottomMenuBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_reader_level_1_bar, this, true);
        bindViews();
    }

    private void bindViews()
    {
        //底部
        TextView bottomDirectoryText = findViewById(R.id.read_bottom_directory);
        ViewClickHelper.setOnClick(bottomDirectoryText, v -> {
            if (callback != null)
            {
                callback.directory();
            }
        });

        bottomProgressText = findViewById(R.id.read_bottom_progress);
        // Reports the local text's measured width before the three views are made visible, so the
        // value comes from the last measure pass. It then shows the local progress layout, the
        // moving text layout and the text.
        ViewClickHelper.setOnClick(bottomProgressText, (v) -> {
            if (callback != null)
            {
                callback.progress(localProgressText.getMeasuredWidth());
            }
            setVisibilityAll(View.VISIBLE, localProgressLayout, textMoveLayout, localProgressText);
        });

        nightText = findViewById(R.id.tv_night);
        ViewClickHelper.setOnClick(nightText, (v -> {
            // The flag is computed from the stored reader setting on each click, not from the
            // button's current text. The result both restyles the button and goes to the callback.
            boolean isNight = ReaderSettings.getInstance().getInt(69633) != 69634;
            setNightModeInternal(isNight);
            if (callback != null)
            {
                callback.nightMode(isNight);
            }
        }));

        TextView bottomSetting = findViewById(R.id.read_chapter_setting);
        ViewClickHelper.setOnClick(bottomSetting, (v -> {
            if (callback != null)
            {
                callback.setting();
            }
        }));

        downloadText = findViewById(R.id.read_bottom_download);
        ViewClickHelper.setOnClick(downloadText, (v -> {
            if (callback != null)
            {
                callback.download();
            }
        }));

        //本地书信息
        localProgressLayout = findViewById(R.id.rl_local_book_progress);

        ImageView bookLocalLastChapter = findViewById(R.id.iv_last_chapter);
        // The local-book chapter buttons pass false as the first argument, while the directory-row
        // buttons below pass true. The two seek listeners use the same split.
        ViewClickHelper.setOnClick(bookLocalLastChapter, v -> {
            if (callback != null)
            {
                callback.chapterChanged(false, false);
            }
        }, 1000L);

        ImageView bookLocalNextChapter = findViewById(R.id.iv_next_chapter);
        ViewClickHelper.setOnClick(bookLocalNextChapter, v -> {
            if (callback != null)
            {
                callback.chapterChanged(false, true);
            }
        }, 1000L);

        //本地书进度拖动条
        seekReadProgress = findViewById(R.id.seek_read_progress_bar);
        seekReadProgress.setOnSeekBarChangeListener(new ChapterSeekListener());

        //返回directory
        directoryLayout = findViewById(R.id.rl_directory);
        progressNameText = findViewById(R.id.tv_read_progress_name);
        TextView reLastChapter = findViewById(R.id.tv_last_chapter);
        ViewClickHelper.setOnClick(reLastChapter, (v) -> {
            if (callback != null)
            {
                callback.chapterChanged(true, false);
            }
        }, 1000);

        TextView reNextChapter = findViewById(R.id.tv_next_chapter);
        ViewClickHelper.setOnClick(reNextChapter, (v) -> {
            if (callback != null)
            {
                callback.chapterChanged(true, true);
            }
        }, 1000);

        readProgressBar = findViewById(R.id.seekbar_read_progress);
        readProgressBar.setOnSeekBarChangeListener(new ProgressSeekListener());

        textMoveLayout = findViewById(R.id.textLayout);
        localProgressText = findViewById(R.id.tv_read_progress);
        localDownloadText = findViewById(R.id.tv_download);
    }

    /**
     * Kept as one shared instance so showProgressName can cancel the pending hide before posting
     * it again.
     */
    public Runnable hideProgressNameTask = () -> {
        if (progressNameText != null)
        {
            progressNameText.setVisibility(View.GONE);
        }
    };

    /**
     * Changes only the views whose visibility differs; every view passed must be non-null.
     */
    private void setVisibilityAll(int visibility, View... views)
    {
        for (View v : views)
        {
            if (v.getVisibility() != visibility)
            {
                v.setVisibility(visibility);
            }
        }
    }

    /*—————————————————————————————— API ——————————————————————————————*/

    public View getLocalSeekBar()
    {
        return seekReadProgress;
    }

    /**
     * X of the thumb centre at progress 0, in the parent's coordinates: left edge plus left
     * padding plus half the thumb's minimum width. For example, 40 + 16 + 24/2 = 68.
     */
    public int getLocalSeekBarLeft()
    {
        return seekReadProgress.getLeft() + seekReadProgress.getPaddingLeft() + seekReadProgress.getThumb().getMinimumWidth() / 2;
    }

    /**
     * Pixels the thumb centre moves per progress unit: the track width, minus both paddings and
     * one thumb width, divided by max. Width 600, paddings of 16 and a thumb of 24 with max 100
     * give 544 / 100 = 5.44 per unit. The numerator is cast to float first, so max 0 gives
     * infinity or NaN rather than an exception.
     */
    public float getLocalSeekBarMoveStep()
    {
        return (float) (seekReadProgress.getMeasuredWidth() -
                seekReadProgress.getPaddingLeft() -
                seekReadProgress.getPaddingRight() -
                seekReadProgress.getThumb().getMinimumWidth())
                / seekReadProgress.getMax();
    }

    public TextView getLocalText()
    {
        return localProgressText;
    }

    /**
     * 设置一级菜单回调
     */
    public void setCallBack(BarCallback callBack)
    {
        this.callback = callBack;
    }

    /**
     * 设置本地阅读进度文字的可见性
     */
    public void setLocalReaderProgressVisible(int visibility)
    {
        localProgressText.setVisibility(visibility);
    }

    /**
     * local selects localDownloadText, otherwise the download button; the text and enabled state
     * change together.
     */
    public void setButtonText(boolean local, String text, boolean enable)
    {
        if (local)
        {
            localDownloadText.setText(text);
            localDownloadText.setEnabled(enable);
        }
        else
        {
            downloadText.setText(text);
            downloadText.setEnabled(enable);
        }
    }

    /**
     * The download state: the download button's text, whether it can be pressed, and whether it
     * is shown as active (a download is offered); the local label, which the reader's download
     * reads (getButtonText(true)), gets the same text.
     */
    public void setDownloadState(boolean active, String text, boolean enable)
    {
        setButtonText(false, text, enable);
        setButtonText(true, text, enable);
        downloadText.setSelected(active);
    }

    public void setButtonLabel(boolean local, String label)
    {
        if (local)
        {
            localDownloadText.setText(label);
        }
        else
        {
            downloadText.setText(label);
        }
    }

    /**
     * Returns trimmed text, so surrounding spaces set on the label do not affect comparisons.
     */
    public String getButtonText(boolean local)
    {
        if (local)
        {
            return localDownloadText.getText().toString().trim();
        }
        else
        {
            return downloadText.getText().toString().trim();
        }
    }

    /**
     * With bookProgress true, the directory row and download button are shown, and the local
     * progress layout, moving text and progress button are hidden. With false, the progress button
     * is shown, the directory row and download are hidden, and the local progress layout is left
     * for the progress button's click. Max is set before progress so the new value is not clamped
     * by the old max. A changed progress reaches the seek listener with fromUser false, so the
     * callback sees change as false.
     */
    public void setProgressRange(boolean bookProgress, int max, int progress)
    {
        if (bookProgress)
        {
            setVisibilityAll(View.VISIBLE, directoryLayout, downloadText);
            setVisibilityAll(View.GONE, localProgressLayout, textMoveLayout, bottomProgressText);

            readProgressBar.setMax(max);
            readProgressBar.setProgress(progress);
        }
        else
        {
            setVisibilityAll(View.VISIBLE, bottomProgressText);
            setVisibilityAll(View.GONE, directoryLayout, downloadText);

            seekReadProgress.setMax(max);
            seekReadProgress.setProgress(progress);
        }
    }

    public void setNightMode(boolean isNightMode)
    {
        setNightModeInternal(isNightMode);
    }

    /**
     * The label and top drawable follow the flag. The drawable comes from loadDrawable and may be
     * null, which leaves the top slot empty.
     */
    private void setNightModeInternal(boolean isNightMode)
    {
        if (isNightMode)
        {
            nightText.setText("白天");
            nightText.setCompoundDrawablesWithIntrinsicBounds(null, loadDrawable(R.drawable.bookreader_night_normal), null, null);
        }
        else
        {
            nightText.setText("夜间");
            nightText.setCompoundDrawablesWithIntrinsicBounds(null, loadDrawable(R.drawable.bookreader_night_pressed), null, null);
        }
    }

    /**
     * Each visible call restarts the hide timer by removing the pending task before posting it. A
     * name shown at 0 s and again at 2 s stays up until 5 s. Passing false hides the name at once.
     */
    public void showProgressName(String name, boolean visible)
    {
        if (visible)
        {
            if (progressNameText != null)
            {
                if (progressNameText.getVisibility() == View.GONE)
                {
                    progressNameText.setVisibility(View.VISIBLE);
                }
                progressNameText.setText(name);
                progressNameText.removeCallbacks(hideProgressNameTask);
                progressNameText.postDelayed(hideProgressNameTask, 3000);
            }
        }
        else
        {
            progressNameText.setVisibility(View.GONE);
        }
    }

    public class ChapterSeekListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            if (callback != null)
            {
                callback.chapterChangedBySeek(false, progress, false, fromUser);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            if (callback != null)
            {
                callback.chapterChangedBySeek(false, seekBar.getProgress(), true, true);
            }
        }
    }

    /**
     * Reports the same way as ChapterSeekListener, but for readProgressBar, so the first argument
     * is true.
     */
    public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener
    {
        public ProgressSeekListener()
        {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            if (callback != null)
            {
                callback.chapterChangedBySeek(true, progress, false, fromUser);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            if (callback != null)
            {
                callback.chapterChangedBySeek(true, seekBar.getProgress(), true, true);
            }
        }
    }

    /**
     * In chapterChangedBySeek, finish is true only on release. progress receives the local text's
     * width in pixels.
     */
    public interface BarCallback
    {
        void chapterChanged(boolean reChapter, boolean next);

        void chapterChangedBySeek(boolean reChapter, int targetProgress, boolean finish, boolean change);

        void directory();

        void nightMode(boolean isNightMode);

        void setting();

        void download();

        void progress(int progressWidth);
    }

    /**
     * Resolves res through the skin helper, so a skinned resource can replace the default; a zero
     * id from the helper yields null. The drawable is loaded with the application context.
     */
    private Drawable loadDrawable(int res)
    {
        int skinRes = SkinCompatHelper.checkResourceId(res);
        if (skinRes != 0)
        {
            return SkinCompatResources.getDrawable(getContext().getApplicationContext(), skinRes);
        }
        return null;
    }
}
