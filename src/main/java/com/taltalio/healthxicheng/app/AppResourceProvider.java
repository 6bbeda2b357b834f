/*
 * Declares the accessors an implementation supplies for titles, subtitles, icon and tint
 * resources, plus an enabled flag and a reset hook.
 */
package com.taltalio.healthxicheng.app;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface AppResourceProvider {
  String getTitle2();

  @StringRes
  int getTitleRes();

  @StringRes
  int getSubtitleRes();

  String getSubtitle();

  @DrawableRes
  int getIconRes();

  @DrawableRes
  int getIconTintRes();

  boolean isEnabled();

  void reset();
}
