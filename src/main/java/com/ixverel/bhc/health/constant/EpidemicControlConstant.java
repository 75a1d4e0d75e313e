/*
 * Integer codes for epidemic observation: whether a person is under key observation (1 yes, 0 no)
 * and the control state (0 still observing, 1 released). The value 1 therefore means opposite
 * kinds of state in the two nested classes.
 */
package com.ixverel.bhc.health.constant;

public class EpidemicControlConstant {
    /**
     * 是否重点观察 0不是1是
     */
    public static class EpidemicObserveStatus {
        /**
         * 重点观察
         */
        public static final int IMPORTANT_OBSERVE = 1;
        /**
         * 非重点观察
         */
        public static final int UNIMPORTANT_OBSERVE = 0;
    }
    /**
     * epidemic_control_type 0正在观察1已解除观察
     */
    public static class EpidemicControlTypeStatus {
        /**
         * 正在观察
         */
        public static final int EPIDEMIC_OBSERVE = 0;
        /**
         * 已解除观察
         */
        public static final int EPIDEMIC_RELIEVE = 1;
    }
}
