package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.util.ImageLoader;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ixneren.reader.R;
import com.ixneren.reader.model.WellChosenData;

/**
 * A banner page showing a book's cover.
 */
public class NetworkImageHolderView implements Holder<WellChosenData.Book> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, WellChosenData.Book data) {
        ImageLoader.load(context, data.coverImg, R.drawable.default_cover_h, imageView);
    }
}
