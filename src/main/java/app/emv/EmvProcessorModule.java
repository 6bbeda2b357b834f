/*
 * Only passes a DeviceBase to the superclass constructor.
 */
package app.emv;

import app.device.DeviceBase;

public class EmvProcessorModule extends com.newland.me.r.d.f_2 {

    public EmvProcessorModule(DeviceBase device) {
        super(device);
    }
}
