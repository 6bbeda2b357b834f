/*
 * Holds intent action strings, each starting with android.intent.action., as compile-time
 * constants, so javac copies each literal into any class that reads it and a changed value only
 * reaches callers once they are recompiled. The constants fall into a plain group and a hidden
 * group whose names end in Hide.
 */
package android.newland.constants;

public class IntentActions {
  public static final String deleteApp = "android.intent.action.DELETE_APP";
  
  public static final String deleteSuccess = "android.intent.action.DELETE_SUCCESS";
  
  public static final String deleteFail = "android.intent.action.DELETE_FAIL";
  
  public static final String deleteNotPermission = "android.intent.action.DELETE_NOT_PERMISSION ";
  
  public static final String deleteAppNotFound = "android.intent.action.DELETE_APP_NOT_FOUND";
  
  public static final String packageSuccess = "android.intent.action.PACKAGE_SUCCESS";
  
  public static final String packageFail = "android.intent.action.PACKAGE_FAIL";
  
  public static final String installApk = "android.intent.action.INSTALL_APK";
  
  public static final String installApkPermissionFailed = "android.intent.action.INSTALL_APK_PERMISSION_FAILED";
  
  public static final String installFailedInvalidApk = "android.intent.action.INSTALL_FAILED_INVALID_APK";
  
  /**
   * From here on, the Hide constants mirror the delete, package and install actions above one for
   * one, plus deleteHide and viewHide, which have no plain counterpart in this class.
   */
  public static final String deleteAppHide = "android.intent.action.DELETE_APP_HIDE";
  
  public static final String deleteSuccessHide = "android.intent.action.DELETE_SUCCESS_HIDE";
  
  public static final String deleteFailHide = "android.intent.action.DELETE_FAIL_HIDE";
  
  public static final String deleteNotPermissionHide = "android.intent.action.DELETE_NOT_PERMISSION_HIDE";
  
  public static final String deleteAppNotFoundHide = "android.intent.action.DELETE_APP_NOT_FOUND_HIDE";
  
  /**
   * This value and viewHide put a dot before HIDE where the others use _HIDE, so a check for the
   * "_HIDE" suffix will not match them.
   */
  public static final String deleteHide = "android.intent.action.DELETE.HIDE";
  
  public static final String viewHide = "android.intent.action.VIEW.HIDE";
  
  public static final String packageSuccessHide = "android.intent.action.PACKAGE_SUCCESS_HIDE";
  
  public static final String packageFailHide = "android.intent.action.PACKAGE_FAIL_HIDE";
  
  public static final String installApkHide = "android.intent.action.INSTALL_APK_HIDE";
  
  public static final String installApkPermissionFailedHide = "android.intent.action.INSTALL_APK_PERMISSION_FAILED_HIDE";
  
  public static final String installFailedInvalidApkHide = "android.intent.action.INSTALL_FAILED_INVALID_APK_HIDE";
  
  /**
   * Calling this constructor always throws RuntimeException, so read the constants statically
   * without making an instance.
   */
  public IntentActions() {
    throw new RuntimeException("Stub!");
  }
}
