/*
 * Exposes card-slot operations on the device by wrapping each call in one request object and
 * running it through the base class's synchronous executor. Where a value is wanted, the reply is
 * cast to that request's nested result type to pull out bytes or a slot-state map. Requests that
 * return nothing ignore the reply, and the byte exchange in G2 is the one call that uses a timed
 * execution.
 */
package device.iccard;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import com.newland.c.a.e.e_2;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.iccard.ICCardSlot;
import com.newland.mtype.module.common.iccard.ICCardSlotState;
import com.newland.mtype.module.common.iccard.ICCardType;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class IccCardReaderModule extends AbstractObdaRen implements com.newland.mtype.module.common.iccard.a_2 {

    public IccCardReaderModule(DeviceBase device) {
        super(device);
    }

    @Override
    public String A0() {
        return null;
    }

    @Override
    public void A3(ICCardSlot iccardSlot, ICCardType ICCardType) {
        executeSync(new e_2(iccardSlot, ICCardType));
    }

    @Override
    public byte[] G2(ICCardSlot iccardSlot, ICCardType ICCardType, byte[] bytes, long time, TimeUnit timeUnit) {
        // The reply wait is the caller's timeout truncated to whole seconds plus 3 seconds beyond
        // it; for example 1500 ms gives toSeconds 1, so the executor waits 1 + 3 = 4 seconds.
        int timeoutSec = (int) timeUnit.toSeconds(time)+3;

        com.newland.c.a.e.a_2.a_3 result = (com.newland.c.a.e.a_2.a_3) executeSyncWithTimeout(new com.newland.c.a.e.a_2(iccardSlot, ICCardType, bytes), timeoutSec, TimeUnit.SECONDS);
        return result.a();
    }

    @Override
    public byte[] I(ICCardSlot iccardSlot, ICCardType ICCardType) {
        com.newland.c.a.e.c_2.a_2 result = (com.newland.c.a.e.c_2.a_2) executeSync(new com.newland.c.a.e.c_2(iccardSlot, ICCardType));
        return result.a();

    }

    @Override
    public ModuleType P0() {
        return ModuleType.COMMON_ICCARDREADER;
    }

    @Override
    public boolean X() {
        return true;
    }

    @Override
    public Map<ICCardSlot, ICCardSlotState> n0() {

        com.newland.c.a.e.d_2.a_2 result = (com.newland.c.a.e.d_2.a_2) executeSync(new com.newland.c.a.e.d_2());
        return result.a();
    }

    @Override
    public void n2(ICCardSlot iccardSlot, ICCardType ICCardType) {
        executeSync(new com.newland.c.a.e.b_2(iccardSlot, ICCardType));
    }
}
