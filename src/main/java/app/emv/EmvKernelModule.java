/*
 * Only passes a DeviceBase to the superclass constructor.
 */
package app.emv;

import app.device.DeviceBase;

public class EmvKernelModule extends com.newland.me.r.d.e_2 {

    public EmvKernelModule(DeviceBase device) {
        super(device);
    }
}
