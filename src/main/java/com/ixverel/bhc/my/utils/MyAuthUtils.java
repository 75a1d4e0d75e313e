package com.ixverel.bhc.my.utils;

import android.text.TextUtils;

public class MyAuthUtils {
  /**
   * 判断是否显示警告
   */
  public static boolean isShowWarning(String status, String editDate, String failedDate) {
    // Warns only for status "2" with equal dates, including when both are null.
    if ("2".equals(status)) {
      if (TextUtils.equals(editDate, failedDate)) {
        return TextUtils.equals(editDate, failedDate);
      }
    }
    return false;
  }
}
