package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.util.ImageLoader;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ixneren.reader.R;
import com.ixneren.reader.model.FinishedBookResult;

/**
 * A banner page of the finished-books screen, showing a book's cover.
 */
public class FinishedBookImageHolderView implements Holder<FinishedBookResult.DataBean.BookInfo> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, FinishedBookResult.DataBean.BookInfo data) {
        ImageLoader.load(context, data.coverImg, R.drawable.default_cover_h, imageView);
    }
}
