// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator is not served): a small
// working tab strip, written from the app's calls: a tab title, told when its tab is selected or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
