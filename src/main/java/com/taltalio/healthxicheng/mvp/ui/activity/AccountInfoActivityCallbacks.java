/*
 * Static save and restore hooks for an AccountInfoActivity and a Bundle; neither method body
 * touches its arguments.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.os.Bundle;

public class AccountInfoActivityCallbacks {
  static void restoreState(AccountInfoActivity instance, Bundle savedInstanceState) {}

  static void saveState(AccountInfoActivity instance, Bundle outState) {}
}
