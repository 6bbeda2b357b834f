/*
 * Subclass that only passes the device to its superclass constructor.
 */
package device.emv.request;

import app.device.DeviceBase;
import com.newland.me.r.d.a$n;

public class EmvResponse extends a$n {
    public EmvResponse(DeviceBase device) {
        super(device);
    }
}
