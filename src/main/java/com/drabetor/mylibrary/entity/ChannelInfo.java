/*
 * Mutable holder for one channel's app id and secret plus paired release and debug values for the
 * Ihp ids, Ihp secrets and both sets of service root URLs. Each setter stores its argument as
 * given and each getter returns the stored field, with no checks, defaults or copying. Nothing
 * here chooses between the release and debug values, so callers must read the member that matches
 * their build. A field never set stays null.
 */
package com.drabetor.mylibrary.entity;

public class ChannelInfo {
  /**
   * Unlike the Ihp ids and secrets below, these two have a single value with no release or debug
   * split.
   */
  private String appId;
  private String appSecret;
  private String releasePlatIdIhp;
  private String releaseAppIdIhp;
  private String debugPlatIdIhp;
  private String debugAppIdIhp;
  private String releaseAppSecretIhp;
  private String debugAppSecretIhp;
  /**
   * Service root URLs come in four variants: release or debug, each with and without the Ihp
   * suffix.
   */
  private String releaseServiceRootUrl;
  private String debugServiceRootUrl;
  private String releaseServiceRootUrlIhp;
  private String debugServiceRootUrlIhp;

  /**
   * Setters accept null and empty strings alike and overwrite any earlier value.
   */
  public void setReleaseAppSecretIhp(String releaseAppSecretIhp) {
    this.releaseAppSecretIhp = releaseAppSecretIhp;
  }

  public void setDebugAppSecretIhp(String debugAppSecretIhp) {
    this.debugAppSecretIhp = debugAppSecretIhp;
  }

  public void setReleaseServiceRootUrl(String releaseServiceRootUrl) {
    this.releaseServiceRootUrl = releaseServiceRootUrl;
  }

  public void setDebugServiceRootUrl(String debugServiceRootUrl) {
    this.debugServiceRootUrl = debugServiceRootUrl;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setAppSecret(String appSecret) {
    this.appSecret = appSecret;
  }

  public void setReleasePlatIdIhp(String releasePlatIdIhp) {
    this.releasePlatIdIhp = releasePlatIdIhp;
  }

  public void setReleaseAppIdIhp(String releaseAppIdIhp) {
    this.releaseAppIdIhp = releaseAppIdIhp;
  }

  public void setDebugPlatIdIhp(String debugPlatIdIhp) {
    this.debugPlatIdIhp = debugPlatIdIhp;
  }

  public void setDebugAppIdIhp(String debugAppIdIhp) {
    this.debugAppIdIhp = debugAppIdIhp;
  }

  public void setReleaseServiceRootUrlIhp(String releaseServiceRootUrlIhp) {
    this.releaseServiceRootUrlIhp = releaseServiceRootUrlIhp;
  }

  public void setDebugServiceRootUrlIhp(String debugServiceRootUrlIhp) {
    this.debugServiceRootUrlIhp = debugServiceRootUrlIhp;
  }

  /**
   * Getters return exactly the stored value, so a caller must handle null for any field that was
   * not set.
   */
  public String getAppId() {
    return appId;
  }

  public String getAppSecret() {
    return appSecret;
  }

  public String getReleasePlatIdIhp() {
    return releasePlatIdIhp;
  }

  public String getReleaseAppIdIhp() {
    return releaseAppIdIhp;
  }

  public String getDebugPlatIdIhp() {
    return debugPlatIdIhp;
  }

  public String getDebugAppIdIhp() {
    return debugAppIdIhp;
  }

  public String getReleaseAppSecretIhp() {
    return releaseAppSecretIhp;
  }

  public String getDebugAppSecretIhp() {
    return debugAppSecretIhp;
  }

  public String getReleaseServiceRootUrl() {
    return releaseServiceRootUrl;
  }

  public String getDebugServiceRootUrl() {
    return debugServiceRootUrl;
  }

  public String getReleaseServiceRootUrlIhp() {
    return releaseServiceRootUrlIhp;
  }

  public String getDebugServiceRootUrlIhp() {
    return debugServiceRootUrlIhp;
  }
}
