// Stand-in for the BannerViewPager library (bannerview 2.x, not served by any registry), under the
// obfuscated name the code uses: the holder of one banner page, which names its layout and fills
// it with the page's item.
package app.dao.generator.H.a.e;

import android.view.View;

public interface b_2<T> {
    int getLayoutId();

    void onBind(View view, T data, int position, int size);
}
