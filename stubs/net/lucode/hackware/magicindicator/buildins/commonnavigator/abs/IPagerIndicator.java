/*
 * Stand-in for MagicIndicator (not served by any registry): the mark under the titles, told the
 * title it leaves, the one it goes to and how far it is between them.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onPageScrolled(View from, View to, float offset);
}
