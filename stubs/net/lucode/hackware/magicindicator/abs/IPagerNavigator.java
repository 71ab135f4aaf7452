/*
 * Stand-in for MagicIndicator (not served by any registry): what a navigator hears of its pager.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
