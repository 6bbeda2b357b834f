package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for Huawei HMS push's HmsMessageService: the service HMS delivers pushes to (none arrive here). */
public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
