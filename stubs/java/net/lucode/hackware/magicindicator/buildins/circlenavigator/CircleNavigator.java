/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
 * tab strip whose titles and indicator follow a ViewPager. Only the members the app calls.
 */
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

public class CircleNavigator {
    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
