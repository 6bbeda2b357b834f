/*
 * Callback that receives one File, such as a compressImage result.
 */
package com.taltalio.healthxicheng.utils.netHospital.b;

import java.io.File;

public interface FileCallback {
    void accept(File file);
}
