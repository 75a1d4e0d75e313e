package com.elvonia.sq.doctor.activity;

import java.util.Stack;

/**
 * The credit screens' own stack, which the credit help page clears when it sends the doctor back
 * to the home screen. No screen of this app puts itself on it, so it stays empty.
 */
public class CreditActivity extends BaseFragmentActivity {
    public static Stack<CreditActivity> activityStack;
}
