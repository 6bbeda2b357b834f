/*
 * Requests runtime permissions through EasyPermissions from either an Activity or a Fragment host.
 * Each call builds a PermissionRequest with the given rationale and the app's BDAlertDialog theme
 * for the rationale dialog. The two overloads differ only in host type.
 */
package com.taltalio.healthxicheng.common;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.fragment.app.Fragment;

import com.taltalio.healthxicheng.R;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 动态权限工具
 */
public class PermissionHelper {

  /**
   * 请求Permissions
   */
  public static void requestPermissions(@NonNull Activity host, @NonNull String rationale,
      int requestCode, @Size(min = 1L) @NonNull String... perms) {
    // The host later receives requestCode in its permission result handling, which lets it tell
    // separate requests apart.
    EasyPermissions.requestPermissions(
        new PermissionRequest.Builder(host, requestCode, perms)
            .setRationale(rationale)
            .setTheme(R.style.BDAlertDialog)
            .build()
    );
  }

  /**
   * 请求Permissions
   */
  public static void requestPermissions(@NonNull Fragment host, @NonNull String rationale,
      int requestCode, @Size(min = 1L) @NonNull String... perms) {
    EasyPermissions.requestPermissions(
        new PermissionRequest.Builder(host, requestCode, perms)
            .setRationale(rationale)
            .setTheme(R.style.BDAlertDialog)
            .build()
    );
  }
}
