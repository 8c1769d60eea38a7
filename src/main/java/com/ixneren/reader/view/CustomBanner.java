package com.ixneren.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The app's banner: pages of books that turn by themselves, with page dots.
 */
public class CustomBanner<T> extends ConvenientBanner<T> {

    public CustomBanner(Context context) {
        super(context);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
