// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator is not served): a small
// working tab strip, written from the app's calls: the mark under the selected tab; it is told the title bounds and the selection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageSelected(int position);
}
