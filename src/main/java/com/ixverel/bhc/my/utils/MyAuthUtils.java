package com.ixverel.bhc.my.utils;

import android.text.TextUtils;

import com.ixverel.bhc.my.constant.MyAuthPassStatus;

public class MyAuthUtils {
  /**
   * 判断是否显示警告
   */
  public static boolean isShowWarning(String status, String editDate, String failedDate) {
    // Warns only for status PASS_FAIL with equal dates, including when both are null.
    if (MyAuthPassStatus.PASS_FAIL.equals(status)) {
      if (TextUtils.equals(editDate, failedDate)) {
        return TextUtils.equals(editDate, failedDate);
      }
    }
    return false;
  }
}
