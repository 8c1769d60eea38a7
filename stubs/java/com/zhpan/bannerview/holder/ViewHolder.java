// Stand-in for the BannerViewPager library (bannerview 2.x, not served by any registry): the holder
// of one banner page, which names its layout and fills it with the page's item.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View view, T data, int position, int size);
}
