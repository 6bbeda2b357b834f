/*
 * Drives the device's indicator lights by sending blink or light-state commands through the
 * inherited execute and turning the outcome into a boolean. Each command-sending method catches
 * every Exception and returns false, so callers see a failure only as a false result, never as an
 * exception. Turning on, turning off and toggling share one command whose state byte is 1, 0 or 2.
 */
package com.newland.me.module.light;

import com.newland.me.command.light.BlinkLightCommand;
import com.newland.me.command.light.SetLightStateCommand;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.light.IndicatorLight;
import com.newland.mtype.module.common.light.LightType;

import device.module.base.AbstractDeviceModule;
import device.module.base.DeviceConnection;

/**
 * Indicator light module; each operation reports whether the device accepted the command.
 */
public class DefaultIndicatorLight extends AbstractDeviceModule implements IndicatorLight {
    public DefaultIndicatorLight(DeviceConnection connection) {
        super(connection);
    }

    @Override
    public String getDescription() {
        return null;
    }

    /**
     * Single-light and multi-light blinking use the same command class, differing only in whether
     * the constructor takes one type or an array; onTime and offTime pass through unchanged.
     */
    @Override
    public boolean blink(LightType type, int onTime, int offTime) {
        try {
            execute(new BlinkLightCommand(type, onTime, offTime));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean blinkLights(LightType[] types, int onTime, int offTime) {
        try {
            execute(new BlinkLightCommand(types, onTime, offTime));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public ModuleType getModuleType() {
        return ModuleType.COMMON_INDICATOR_LIGHT;
    }

    @Override
    public boolean toggle(LightType[] types) {
        try {
            // State byte 2 selects toggling; turnOn and turnOff send 1 and 0 with the same array
            // of light types.
            execute(new SetLightStateCommand((byte) 2, types));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean turnOn(LightType[] types) {
        try {
            execute(new SetLightStateCommand((byte) 1, types));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean turnOff(LightType[] types) {
        try {
            execute(new SetLightStateCommand((byte) 0, types));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike the other operations, this one throws instead of returning a result, and nothing here
     * catches the exception.
     */
    @Override
    public String[] getSupportedLightNames() throws UnsupportedOperationException {
        throw new UnsupportedOperationException("not suppported this method yet!");
    }
}
