/*
 * Exposes a cash box counter as an extended, non-standard module named CASH_BOX. Every counter
 * call is passed unchanged to the CashBoxManager fetched from the context's system services.
 */
package com.newland.me.r.cashbox;

import android.content.Context;
import android.newland.CashBoxManager;

import com.newland.mtype.ModuleType;
import com.newland.mtype.counter.CounterDevice;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

public class CashBoxModule extends AbstractObdaRen implements CounterDevice {

    /**
     * Set only by the two-argument constructor. After the one-argument constructor it stays null,
     * and every counter method throws NullPointerException.
     */
    private CashBoxManager cashBox;

    public CashBoxModule(DeviceBase device) {
        super(device);

    }

    public CashBoxModule(DeviceBase device, Context context) {
        super(device);
        // Looked up under the name "cashbox_service". The cast assumes the context returns a
        // CashBoxManager for that name.
        cashBox = (CashBoxManager) context.getSystemService("cashbox_service");
    }

    @Override
    public String getExModuleName() {
        return "CASH_BOX";
    }

    @Override
    public ModuleType getStandardModuleType() {
        return null;
    }


    @Override
    public boolean isStandardModule() {
        return false;
    }

    @Override
    public int checkCount(int time) {
        return cashBox.checkCount(time);
    }

    @Override
    public int adjustValue(int value, long adjustParam) {
        return cashBox.adjustValue(value, adjustParam);
    }

    @Override
    public int getCounter() {
        return cashBox.getCounter();
    }

    @Override
    public long getTimestamp() {
        return cashBox.getTimestamp();
    }

    @Override
    public void setDuration(long duration) {
        cashBox.setDuration(duration);
    }

    @Override
    public void setMode(int mode) {
        cashBox.setMode(mode);
    }

    @Override
    public int getStatus() {
        return cashBox.getStatus();
    }


}
