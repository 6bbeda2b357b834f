/*
 * Most methods build one command object from com.newland.c.a.l and run it synchronously through
 * the inherited executeSync or executeSyncWithTimeout. A null reply becomes a
 * NullPointerException; otherwise the reply's fields are returned or copied into a c_2. e0, i0 and
 * r2 wait three seconds longer than the timeout they send to the device. Q0 can send a second
 * command through getResponse, depending on its first reply.
 */
package app.rfcard.reader;

import com.newland.c.a.l.d_2;
import com.newland.c.a.l.e_2;
import com.newland.c.a.l.f_2;
import com.newland.c.a.l.g_2;
import com.newland.c.a.l.h_2;
import com.newland.c.a.l.j_2;
import com.newland.c.a.l.k_2;
import com.newland.c.a.l.l_2;
import com.newland.c.a.l.m_2;
import com.newland.c.a.l.n;
import com.newland.c.a.l.o;
import com.newland.c.a.l.p;
import com.newland.c.a.l.q_2;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtype.module.common.rfcard.RFKeyMode;
import com.newland.mtype.module.common.rfcard.b_2;
import com.newland.mtype.module.common.rfcard.c_2;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 射频设备基类
 */
public class RfCardReaderBase extends AbstractObdaRen implements b_2 {

    public RfCardReaderBase(DeviceBase device) {
        super(device);
    }

    @Override
    public String A0() {
        return null;
    }

    @Override
    public void D0(int index, byte[] key) {
        super.executeSync(new f_2(index, key));
    }

    @Override
    public void E1(RFKeyMode model, byte[] aucKey, int keyIndex) {
        super.executeSync(new com.newland.c.a.l.b_2(model, aucKey, keyIndex));
    }

    @Override
    public byte[] H0(int destKeyIdx) {
        m_2.a_2 response = super.executeSync(new m_2(destKeyIdx));
        Objects.requireNonNull(response, "response is null!");
        return response.a();
    }

    @Override
    public ModuleType P0() {
        return ModuleType.COMMON_RFCARDREADER;
    }

    @Override
    public byte[] Q0(byte[] apduCommand, long timeout, TimeUnit timeUnit) {
        // The caller's timeout and unit apply only to this first command; the follow-up in
        // getResponse uses plain executeSync.
        d_2.a_2 response = super.executeSyncWithTimeout(new d_2(apduCommand), timeout, timeUnit);
        if (response != null) {
            byte[] responseApdu = response.a();
            if (responseApdu != null) {
                String sRes = com.newland.mtype.util.b_2.I(responseApdu);
                // A reply of exactly two bytes whose text form from b_2.I starts with "61" is
                // followed up: its second byte goes to getResponse as len, and that reply replaces
                // this one. Any other reply is returned unchanged.
                if (responseApdu.length == 2 && sRes.startsWith("61")) {
                    return this.getResponse(new byte[]{responseApdu[1]});
                }
                return responseApdu;
            }
        }
        // Reached when the reply or its payload is null.
        throw new NullPointerException("response is null!");
    }

    @Override
    public void R0(int dstKeyIdx) {
        super.executeSync(new g_2(dstKeyIdx));
    }

    /**
     * Sends the bytes b_2.F yields for "00C00000", followed by all of len, with no timeout. The
     * payload is returned as it comes, without Q0's two-byte check.
     */
    public byte[] getResponse(byte[] len) {
        byte[] head = com.newland.mtype.util.b_2.F("00C00000");
        byte[] temp = new byte[head.length + len.length];
        System.arraycopy(head, 0, temp, 0, head.length);
        System.arraycopy(len, 0, temp, head.length, len.length);
        d_2.a_2 response = super.executeSync(new d_2(temp));
        Objects.requireNonNull(response, "response is null!");
        return response.a();
    }

    @Override
    public void T2(int keyFlag, byte[] data) {
        super.executeSync(new j_2(keyFlag, data));
    }

    @Override
    public boolean X() {
        return true;
    }

    @Override
    public void Z(RFKeyMode keyMode, int keyFlag, byte[] data) {
        super.executeSync(new o(keyMode, keyFlag, data));
    }

    @Override
    public c_2 e0(RFCardType t, int waitRemoveTimeout) {
        // The reply fields go into c_2 in c, b, a order, the reverse of the order r2 and i0 use.
        n.a_2 response = super.executeSyncWithTimeout(new n(t, waitRemoveTimeout), waitRemoveTimeout + 3, TimeUnit.SECONDS);
        Objects.requireNonNull(response, "response is null!");
        return new c_2(response.c(), response.b(), response.a());
    }

    @Override
    public byte[] h2() {
        l_2.a_2 response = super.executeSync(new l_2());
        Objects.requireNonNull(response, "response is null!");
        return response.a();
    }

    @Override
    public c_2 i0(RFCardType[] types, int timeout, TimeUnit timeUnit) {
        // toSeconds truncates, so 1500 ms sends 1 s to the device and waits 4 s. Anything under
        // one second sends 0.
        int timeoutSecond = (int) timeUnit.toSeconds(timeout);
        h_2.a_2 response = super.executeSyncWithTimeout(new h_2(types, timeoutSecond), timeoutSecond + 3, TimeUnit.SECONDS);
        Objects.requireNonNull(response, "response is null!");
        return new c_2(response.a(), response.b(), response.c());
    }

    @Override
    public c_2 p1(RFCardType t, int waitRemoveTimeout) {
        // Because r2 is virtual, a subclass override of r2 also takes this path with a null type.
        return this.r2(t, waitRemoveTimeout, null);
    }

    @Override
    public boolean q1() {
        // Any exception from the p command is caught and reported as false.
        try {
            super.executeSync(new p());
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void q3(RFKeyMode model, byte[] aucSrcKey, int keyIndex, byte[] pwd) {
        super.executeSync(new com.newland.c.a.l.a_2(model, aucSrcKey, keyIndex, pwd));
    }

    @Override
    public c_2 r2(RFCardType t, int waitRemoveTimeout, String type) {
        // Unlike the p1 path, type reaches h_2 here. waitRemoveTimeout 10 makes the caller wait 13
        // s.
        h_2.a_2 response = super.executeSyncWithTimeout(new h_2(t, waitRemoveTimeout, type), waitRemoveTimeout + 3, TimeUnit.SECONDS);
        Objects.requireNonNull(response, "response is null!");
        return new c_2(response.a(), response.b(), response.c());
    }

    @Override
    public void t0(RFKeyMode keyMode, int keyFlag) {
        super.executeSync(new k_2(keyMode, keyFlag));
    }

    @Override
    public void y0(byte[] applicationIdentifier) {
        super.executeSync(new e_2(applicationIdentifier));
    }

    @Override
    public void z0(int keyFlag, byte[] data) {
        super.executeSync(new q_2(keyFlag, data));
    }
}
