/*
 * Adds a static helper that concatenates encoded tag numbers into a single byte array; all other
 * behaviour comes from the superclass.
 */
package app.emv;

import app.device.DeviceBase;

import com.newland.me.emv.g_2;
import com.newland.mtype.DeviceRTException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Set;

public class EmvContextHelper extends g_2 {

    public EmvContextHelper(DeviceBase device) {
        super(device);
    }

    protected static byte[] encodeTags(Set<Integer> tags) {
        // Bytes follow the set's iteration order, and an empty set yields an empty array.
        // write(byte[]) is declared to throw IOException, so the catch rethrows it as
        // DeviceRTException code -100.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        for (Integer tag : tags) {
            byte[] tagBytes = com.newland.mtype.util.b_2.R(tag, true);
            try {
                baos.write(tagBytes);
            } catch (IOException e) {
                throw new DeviceRTException(-100, "init trans context required tag failed!");
            }
        }
        return baos.toByteArray();
    }

}
