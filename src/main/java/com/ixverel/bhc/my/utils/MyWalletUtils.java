/*
 * Builds the withdrawal-rules text and opens the wallet's password-management and SMS screens with
 * the extras each step needs. The password helpers differ only in the step key, the first-set flag
 * and, for the confirm step, the password from the previous step. The SMS helpers pass a reason
 * code and a title and, depending on the reason, the final password or a bank-card bean.
 */
package com.ixverel.bhc.my.utils;

import android.app.Activity;
import android.content.Intent;

import com.ixverel.bhc.my.wallet.pay_sms.PaySmsActivity;
import com.ixverel.bhc.my.wallet.pay_sms.bean.UpdateBankCardBean;
import com.ixverel.bhc.my.wallet.pwd_manage.PwdManageActivity;

import java.util.List;

public class MyWalletUtils {

  /**
   * 构建提现标准字符串
   */
  public static String buildTipStr(List<String> list) {
    // A null or empty list returns "" rather than the heading alone.
    if (list != null && list.size() > 0) {
      StringBuilder sb = new StringBuilder();
      sb.append("提现标准：");
      int size = list.size();
      // Example: ["a","b"] gives the heading, then "\n1、a\n2、b"; i + 1 is added as numbers before
      // the string is joined, so numbering starts at 1.
      for (int i = 0; i < size; i++) {
        sb.append("\n");
        sb.append(i + 1 + "、");
        sb.append(list.get(i));
      }
      return sb.toString();
    }
    return "";
  }

  /**
   * First-time setup starts directly at the new-password step with the first-set flag true.
   */
  public static void gotoPwdManageActivityByFirstSet(Activity activity) {
    activity.startActivity(new Intent(activity, PwdManageActivity.class)
        .putExtra("key_manage_pay_pwd_step", "manage_pay_pwd_new")
        .putExtra("key_is_first_set_pay_pwd", true));
  }

  /**
   * Changing a password starts at the step for the original password, with the first-set flag
   * false.
   */
  public static void gotoPwdManageActivityByUpdatePwdAtOriginal(Activity activity) {
    activity.startActivity(new Intent(activity, PwdManageActivity.class)
        .putExtra("key_manage_pay_pwd_step", "manage_pay_pwd_original")
        .putExtra("key_is_first_set_pay_pwd", false));
  }

  public static void gotoPwdManageActivityByUpdatePwdAtNew(Activity activity) {
    activity.startActivity(new Intent(activity, PwdManageActivity.class)
      .putExtra("key_manage_pay_pwd_step", "manage_pay_pwd_new")
      .putExtra("key_is_first_set_pay_pwd", false));
  }

  /**
   * The confirm step carries the password typed on the previous step to the next screen.
   */
  public static void gotoPwdManageActivityByUpdatePwdAtAgain(Activity activity, String lastPayPwd) {
    activity.startActivity(new Intent(activity, PwdManageActivity.class)
            .putExtra("key_manage_pay_pwd_step", "manage_pay_pwd_new_again")
            .putExtra("key_is_first_set_pay_pwd", false)
            .putExtra("key_last_step_pay_pwd", lastPayPwd));
  }

  /**
   * Reason "1" comes with the final password, "2" with a bank-card bean, and "3" with the title
   * only.
   */
  public static void gotoPaySmsActivityBySetPayPwd(Activity activity, String title, String lastPayPwd) {
    activity.startActivity(new Intent(activity, PaySmsActivity.class)
        .putExtra("key_send_sms_reason", "1")
        .putExtra("key_pay_sms_title", title)
        .putExtra("key_pay_pwd_final", lastPayPwd));
  }

  public static void gotoPaySmsActivityByDeleteBankCard(Activity activity, String title) {
    activity.startActivity(new Intent(activity, PaySmsActivity.class)
        .putExtra("key_send_sms_reason", "3")
        .putExtra("key_pay_sms_title", title));
  }

  public static void gotoPaySmsActivityByUpdateBankCard(Activity activity, String title,
      UpdateBankCardBean bean) {
    activity.startActivity(new Intent(activity, PaySmsActivity.class)
        .putExtra("key_send_sms_reason", "2")
        .putExtra("key_pay_sms_title", title)
        .putExtra("key_update_bankcard_bean", bean));
  }

}
