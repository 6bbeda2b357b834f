/*
 * Runs a single device request reporting COMMON_QPBOC and returns the EmvTransInfo from the
 * response. Each call first rebuilds the shared request field from the module id, transaction
 * type, optional amount and MSR flag, together with a tag list packed once per class. It then
 * wraps that field and waits with the caller's timeout. f3 is the general path, o1 calls it with
 * isMsr false, and v1 fixes the module id to 0 and the type to 11.
 */
package app.emv;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

import com.newland.me.a.d.g_2;
import com.newland.me.emv.ObdaRen;
import com.newland.me.emv.j_2;
import com.newland.mtype.ModuleType;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.module.common.emv.EmvTagUtils;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.EmvWorkingMode;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtype.module.common.emv.u;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

public class EmvQpbocModule extends AbstractObdaRen implements u {

    /**
     * Declared before transContext and the static block, since static initializers run in textual
     * order and the block logs through this logger.
     */
    private static Logger2 logger = LoggerFactory.getLogger(EmvQpbocModule.class);

    /**
     * Packed once at class load from the tags of EmvTransInfo, then attached to every request.
     */
    protected static byte[] transContext = ObdaRen.packTags(
            EmvTagUtils.getTags(EmvTransInfo.class));

    /**
     * Overwritten by each buildRequest and read straight after, so concurrent calls on one
     * instance share it.
     */
    protected j_2 request;

    static {
        logger.debug("trans context:" + ByteUtils.toHexString(transContext));
    }

    private String formatAmount(BigDecimal amt) {
        // Rounds half up to cents and converts to minor units: 12.345 becomes 12.35, then 1235,
        // then "1235". Only the upper bound is checked, so anything above twelve digits throws.
        BigDecimal fmtAmt = amt.setScale(2, RoundingMode.HALF_UP);
        long amount = fmtAmt.multiply(new BigDecimal("100"))
                .toBigInteger().longValue();
        if (amount > 999999999999L) {
            throw new IllegalArgumentException("amt out of range:"
                    + amount);
        }
        return Long.toString(amount);
    }

    public EmvQpbocModule(DeviceBase device) {
        super(device);
    }

    protected void buildRequest(int moduleId, int transactionType,
                                BigDecimal amt, boolean isMsr) {
        request = new j_2();
        request.j(moduleId);
        request.n(transactionType);
        // The fixed four bytes are set only for MSR requests, and the amount only when amt is not
        // null.
        if (isMsr) {
            request.o(new byte[] { 0x36, (byte) 0x80, 0x00, (byte) 0x80 });
        }
        if (amt != null) {
            request.k(formatAmount(amt));
        }
        request.l(transContext);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public EmvTransInfo f3(int moduleId,
                int transactionType, BigDecimal amt, long timeout, TimeUnit timeUnit,
                boolean isMsr) {
        buildRequest(moduleId, transactionType, amt, isMsr);
        g_2 req = new g_2(request);
        // Waits exactly the caller's timeout with no added margin, then casts the response and
        // returns a().
        g_2.a_2 rsp = (g_2.a_2) this.executeSyncWithTimeout(req, timeout, timeUnit);
        return rsp.a();
    }

    @Override
    public ModuleType getModuleType() {
        return ModuleType.COMMON_QPBOC;
    }

    @Override
    public void g(EmvWorkingMode workingMode) {
        this.workingMode = workingMode;
    }

    @Override
    public EmvTransInfo o1(int moduleId,
                int transactionType, BigDecimal amt, long timeout, TimeUnit timeUnit) {
        return f3(moduleId, transactionType, amt, timeout,
                timeUnit, false);
    }

    @Override
    public EmvTransInfo v1(BigDecimal amt, long timeout,
                TimeUnit timeUnit) {
        // Module id 0 and transaction type 11 are fixed here, and the MSR bytes are never set.
        buildRequest(0, 11, amt, false);
        g_2 req = new g_2(request);
        g_2.a_2 rsp = (g_2.a_2) this.executeSyncWithTimeout(req, timeout, timeUnit);
        return rsp.a();
    }

    @Override
    public String getVersion() {
        return null;
    }

}
