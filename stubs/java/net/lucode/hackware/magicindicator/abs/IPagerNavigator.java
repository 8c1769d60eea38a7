// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator is not served): a small
// working tab strip, written from the app's calls: what a MagicIndicator shows and tells about the pager.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
