/*
 * Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (not served by any registry).
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
