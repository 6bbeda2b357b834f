/*
 * Keeps one SamCard per slot number. Each is a CpuCardDriver named from its slot, so slot 2
 * becomes "SAM2CARD". getInstance creates and caches these cards under a lock on the shared static
 * map.
 */
package app.smartcard;

import java.util.HashMap;

public class SamCard extends CpuCardDriver {
    private static HashMap<Integer, SamCard> instances = new HashMap<>();
    private int slotId = -1;

    private SamCard(int slotId) {
        super("SAM" + slotId + "CARD");
        this.slotId = slotId;
    }

    public static SamCard getInstance(int slotId) {
        synchronized (instances) {
            SamCard s = instances.get(slotId);
            if (s != null) {
                return s;
            }
            s = new SamCard(slotId);
            instances.put(slotId, s);
            return s;
        }
    }

    public int getSlotId() {
        return this.slotId;
    }
}
