/*
 * Exposes screen operations on the device: each method builds one protocol request, runs it
 * through the base class's executeSync or executeSyncWithTimeout, and for queries casts the reply
 * to the request's nested result type. The colour setters share one request class that takes a
 * byte selector (0, 1 or 2), and G and a2 share one that takes a true or false flag. The two
 * menu-interaction calls wait for the caller's timeout plus 3 seconds, while menu loading uses a
 * plain synchronous call.
 */
package device.lcd;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import com.newland.lcd.protocol.i_2;
import com.newland.lcd.protocol.j_2;
import com.newland.lcd.protocol.k_2;
import com.newland.lcd.protocol.l_2;
import com.newland.lcd.protocol.m_2;
import com.newland.lcd.protocol.n;
import com.newland.lcd.protocol.o;
import com.newland.lcd.protocol.p;
import com.newland.lcd.protocol.q_2;
import com.newland.lcd.protocol.s;
import com.newland.me.lcd.r;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.mtype.module.common.lcd.FlushType;
import com.newland.mtype.module.common.lcd.LoadMenuResult;
import com.newland.mtype.module.common.lcd.e_2;
import com.newland.mtype.module.common.lcd.f_2;
import com.newland.mtype.module.common.lcd.g_2;
import com.newland.mtype.module.common.lcd.h_2;

import java.util.concurrent.TimeUnit;

public class LcdModule extends AbstractObdaRen implements com.newland.mtype.module.common.lcd.c_2 {

    public LcdModule(DeviceBase device) {
        super(device);
    }

    @Override
    public String A0() {
        return null;
    }

    @Override
    public com.newland.mtype.module.common.lcd.d_2 F1() {
        j_2.a_2 screenInfoResult = (j_2.a_2) executeSync(new j_2());
        return screenInfoResult.a();
    }

    @Override
    public void G() {
        // Same request class as a2, with true here and false there.
        executeSync(new n(true));
    }

    @Override
    public void G1(com.newland.mtype.module.common.lcd.a_2 color) {
        // Selector 0; S2 uses 1 and l1 uses 2 with the same request class, so the byte alone
        // decides which colour is set.
        executeSync(new r(color, (byte) 0));
    }

    @Override
    public com.newland.mtype.module.common.lcd.b_2 H2() {
        i_2.a_2 charSizeResult = (i_2.a_2) executeSync(new i_2());
        return charSizeResult.a();
    }

    @Override
    public String N2(long l, TimeUnit timeUnit) {
        // The timeout is truncated to seconds plus 3, so 10 s gives a 13 s wait; the original
        // value and unit still go to the request itself.
        int timeoutSec = (int) timeUnit.toSeconds(l) + 3;
        k_2.a_2 waitTimeoutResult = (k_2.a_2) executeSyncWithTimeout(new k_2(l, timeUnit), timeoutSec, TimeUnit.SECONDS);
        // Flags are checked in order: a() returns null, then b(), c() and d() each throw
        // DeviceRTException with code -103 and the reply's f() code; only when none is set is e()
        // returned.
        if (waitTimeoutResult.a()) {
            return null;
        }
        if (waitTimeoutResult.b()) {
            throw new DeviceRTException(-103, "launchMenu failed  due to no menu, resultCode = " + waitTimeoutResult.f());
        }
        if (waitTimeoutResult.c()) {
            throw new DeviceRTException(-103, "launchMenu failed  due to mac error, resultCode = " + waitTimeoutResult.f());
        }
        if (waitTimeoutResult.d()) {
            throw new DeviceRTException(-103, "launchMenu failed  due to time out, resultCode = " + waitTimeoutResult.f());
        }
        return waitTimeoutResult.e();
    }

    @Override
    public ModuleType P0() {
        return ModuleType.COMMON_LCD;
    }

    @Override
    public void S2(com.newland.mtype.module.common.lcd.a_2 color) {
        executeSync(new r(color, (byte) 1));
    }

    @Override
    public void V1(h_2 content) {
        com.newland.mtypex.d.b_2 request;
        // The content type picks the request class; content of any other type returns early with
        // nothing sent.
        if (content instanceof e_2) {
            request = new com.newland.c.a.h.b_2((e_2) content);
        } else if (content instanceof f_2) {
            request = new com.newland.c.a.h.c_2((f_2) content);
        } else if (!(content instanceof g_2)) {
            return;
        } else {
            request = new com.newland.c.a.h.d_2((g_2) content);
        }
        executeSync(request);

    }

    @Override
    public void V2(DispType dispType) {
        executeSync(new p(dispType));

    }

    @Override
    public boolean X() {
        return true;
    }

    @Override
    public void a2() {
        executeSync(new n(false));

    }

    @Override
    public void flush() {
        executeSync(new com.newland.c.a.h.g_2());

    }

    @Override
    public LoadMenuResult g1(com.newland.mtype.module.common.lcd.j.d_2 menu, long timeout, TimeUnit timeUnit) {
        // Unlike the menu display and launch calls, loading uses executeSync with no extra wait
        // and passes the timeout only to the request.
        l_2.a_2 menuLoadResult = (l_2.a_2) executeSync(new l_2(menu, timeout, timeUnit));
        return menuLoadResult.a();
    }

    @Override
    public void j(com.newland.mtype.module.common.lcd.i_2 position) {
        executeSync(new o(position));

    }

    @Override
    public void j1(String context, int lastTime) {
        executeSync(new com.newland.c.a.h.f_2(context, lastTime));

    }

    @Override
    public void j3() {
        executeSync(new com.newland.c.a.h.a_2());

    }

    @Override
    public void l1(com.newland.mtype.module.common.lcd.a_2 bgColor) {
        executeSync(new r(bgColor, (byte) 2));

    }

    @Override
    public void n1(FlushType flushType) {
        executeSync(new q_2(flushType));
    }

    @Override
    public com.newland.mtype.module.common.lcd.i_2 n3() {
        com.newland.c.a.h.h_2.a_2 cursorQueryResult = (com.newland.c.a.h.h_2.a_2) executeSync(new com.newland.c.a.h.h_2());
        return cursorQueryResult.a();
    }

    @Override
    public void o3(String context) {
        executeSync(new com.newland.c.a.h.e_2(context));

    }

    @Override
    public LoadMenuResult q(com.newland.mtype.module.common.lcd.j.d_2 menu, int keyIndex, byte[] menuPack, byte[] mac, long timeout, TimeUnit timeUnit) {
        // Same as g1 but also passes a key index, packed menu bytes and a MAC to the request.
        m_2.a_2 menuLoadResponse = (m_2.a_2) executeSync(new m_2(menu, keyIndex, menuPack, mac, timeout, timeUnit));
        return menuLoadResponse.a();
    }

    @Override
    public com.newland.mtype.module.common.lcd.j.b_2 y2(com.newland.mtype.module.common.lcd.j.d_2 menu, long timeout, TimeUnit timeUnit) {
        // The wait is the timeout in whole seconds plus 3.
        int timeoutSec = (int) timeUnit.toSeconds(timeout) + 3;
        s menuDispCmd = new s(menu, timeout, timeUnit);
        s.a_2 menuKeyResponse = (s.a_2) executeSyncWithTimeout(menuDispCmd, timeoutSec, TimeUnit.SECONDS);
        // If a() or b() is set, no item is returned; otherwise c() is used as the key into the
        // collection from menuDispCmd.a(), and that entry is cast to the menu item type.
        return (menuKeyResponse.a() || menuKeyResponse.b()) ? null : (com.newland.mtype.module.common.lcd.j.b_2) menuDispCmd.a().get(menuKeyResponse.c());
    }
}
