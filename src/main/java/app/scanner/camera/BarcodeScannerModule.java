/*
 * Module of type COMMON_BARCODESCANNER whose only named scanner is DEFAULT_SCANNER. h1 and o
 * return a new CameraScanner for that name and null for any other.
 */
package app.scanner.camera;

import com.newland.mtype.ModuleType;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

public class BarcodeScannerModule extends AbstractObdaRen implements com.newland.mtype.n.a.g.b_2 {

    public BarcodeScannerModule(DeviceBase device) {
        super(device);
    }

    @Override
    public String A0() {
        return null;
    }

    @Override
    public ModuleType P0() {
        return ModuleType.COMMON_BARCODESCANNER;
    }

    @Override
    public boolean X() {
        return true;
    }

    @Override
    public com.newland.mtype.n.a.g.a_2 h1() {
        return o("DEFAULT_SCANNER");
    }

    @Override
    public com.newland.mtype.n.a.g.a_2 o(String definedName) {
        // Each call builds a separate CameraScanner, so session and camera state are not shared
        // between instances.
        if ("DEFAULT_SCANNER".equals(definedName)) {
            return new CameraScanner();
        }
        return null;
    }
}
