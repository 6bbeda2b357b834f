/*
 * Reader variant whose r2 sends an i_2 command in place of the base class's h_2, and which adds
 * v(). Both run their command synchronously through the inherited executors and copy the reply
 * fields into a c_2.
 */
package app.rfcard.reader;

import com.newland.c.a.l.i_2;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtype.module.common.rfcard.a_2;
import com.newland.mtype.module.common.rfcard.c_2;

import app.device.DeviceBase;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 射频读卡器扩展实现，支持v接口
 */
public class ExtendedRfCardReader extends RfCardReaderBase implements a_2 {

    public ExtendedRfCardReader(DeviceBase device) {
        super(device);
    }

    @Override
    public c_2 p1(RFCardType t, int waitRemoveTimeout) {
        return this.r2(t, waitRemoveTimeout, null);
    }

    @Override
    public c_2 r2(RFCardType t, int waitRemoveTimeout, String type) {
        // type is not used here. The caller waits waitRemoveTimeout plus three seconds, so 5 waits
        // 8 s.
        i_2.a_2 response = super.executeSyncWithTimeout(new i_2(t, waitRemoveTimeout), waitRemoveTimeout + 3, TimeUnit.SECONDS);
        Objects.requireNonNull(response, "response is null!");
        return new c_2(response.a(), response.b(), response.c());
    }

    @Override
    public c_2 v() {
        com.newland.c.a.l.c_2.a_2 response = this.executeSync(new com.newland.c.a.l.c_2());
        Objects.requireNonNull(response, "response is null!");
        // This reply gives only two fields, so the third c_2 argument is null.
        return new c_2(response.a(), response.b(), null);
    }
}
