package com.taltalio.healthxicheng.app;

import androidx.annotation.n;
import androidx.annotation.s;

/**
 * Text comes both as resource ids and as plain strings.
 */
public interface AppResourceProvider {
  String getTitle2();

  @s
  int getTitleRes();

  @s
  int getSubtitleRes();

  String getSubtitle();

  @n
  int getIconRes();

  @n
  int getIconTintRes();

  boolean isEnabled();

  void reset();
}
