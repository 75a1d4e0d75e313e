/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
 * tab strip whose titles and indicator follow a ViewPager. Only the members the app calls.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
