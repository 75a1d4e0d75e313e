/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
 * tab strip whose titles and indicator follow a ViewPager. Only the members the app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The page of this title is being left; leavePercent runs from 0 to 1.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The page of this title is coming in; enterPercent runs from 0 to 1.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
