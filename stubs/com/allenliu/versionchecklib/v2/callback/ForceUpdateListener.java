package com.allenliu.versionchecklib.v2.callback;

/** Stand-in for CheckVersionLib's ForceUpdateListener: the user turned down a forced update. */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
