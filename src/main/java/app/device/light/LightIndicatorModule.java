/*
 * Controls indicator lights by sending device commands through the inherited executeCommand.
 * Blinking uses LightCommand with a count and pause, for one light or an array of lights. Steady
 * modes use LightModeCommand with a mode byte. Every command method reports the outcome as a
 * boolean instead of throwing.
 */
package app.device.light;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import com.newland.command.impl.light.LightCommand;
import com.newland.command.impl.light.LightModeCommand;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.light.IndicatorLight;
import com.newland.mtype.module.common.light.LightType;

public class LightIndicatorModule extends AbstractObdaRen implements IndicatorLight {


    public LightIndicatorModule(DeviceBase device) {
        super(device);
    }

    @Override
    public String getDescription() {
        return null;
    }

    /**
     * Any exception from building or executing the command becomes false, so callers learn only
     * whether it worked, never the cause.
     */
    @Override
    public boolean blink(LightType lightType, int blinknum, int pause) {
        try {
            executeCommand(new LightCommand(lightType, blinknum, pause));
            return true;
        } catch (Exception e1) {
            return false;
        }

    }

    /**
     * Builds the same LightCommand as blink, but from an array, so every listed light shares one
     * blink count and one pause.
     */
    @Override
    public boolean blinkMultiple(LightType[] lightType, int blinknum, int pause) {
        try {
            executeCommand(new LightCommand(lightType, blinknum, pause));
            return true;
        } catch (Exception e1) {
            return false;
        }
    }

    @Override
    public ModuleType getModuleType() {
        return ModuleType.COMMON_INDICATOR_LIGHT;
    }

    @Override
    public boolean startFlashing(LightType[] lightType) {
        try {
            // The mode byte is the only thing that differs between startFlashing, turnOn and
            // turnOff, which send 2, 1 and 0 with the same light array.
            executeCommand(new LightModeCommand((byte) 2, lightType));
            return true;
        } catch (Exception e1) {
            return false;
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean turnOn(LightType[] lightType) {
        try {
            executeCommand(new LightModeCommand((byte) 1, lightType));
            return true;
        } catch (Exception e1) {
            return false;
        }
    }

    @Override
    public boolean turnOff(LightType[] lightType) {
        try {
            executeCommand(new LightModeCommand((byte) 0, lightType));
            return true;
        } catch (Exception e1) {
            return false;
        }
    }

    @Override
    public String[] getSupportedNames() throws UnsupportedOperationException {
        throw new UnsupportedOperationException("not suppported this method yet!");
    }

}
