/*
 * Callback that is handed the Bundle of parameters collected for a flow.
 */
package com.taltalio.healthxicheng.utils.netHospital.c.a;

import android.os.Bundle;

public interface BundleCallback {

    void onResult(Bundle params);

}
