/*
 * Sounds the device buzzer by sending one BuzzerCommand synchronously, blocking until it finishes
 * or the computed timeout passes; it reports itself as the standard buzzer module and has no
 * extended name.
 */
package com.newland.me.r.buzzer;

import com.newland.me.command.buzzer.BuzzerCommand;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ext.common.buzzer.Buzzer;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *         蜂鸣器操作实现
 * </pre>
 */
public class BuzzerModule extends AbstractObdaRen implements Buzzer {

    public BuzzerModule(DeviceBase device) {
        super(device);
    }

    @Override
    public String getExModuleName() {
        return null;
    }


    @Override
    public ModuleType getStandardModuleType() {
        return ModuleType.COMMON_BUZZER;
    }

    /**
     * The wait is (duration + interval) * times + 3, taken as seconds. For example, times 3,
     * duration 2 and interval 1 give 12 seconds. Very large arguments can overflow the int
     * product.
     */
    @Override
    public void beep(int times, int frequency, int duration, int interval) {
        // 超时: 全部鸣叫时长加 3 秒余量
        executeSyncWithTimeout(new BuzzerCommand(times,frequency,duration,interval),(duration + interval) * times + 3, TimeUnit.SECONDS);
    }

    @Override
    public boolean isStandardModule() {
        return true;
    }
}
