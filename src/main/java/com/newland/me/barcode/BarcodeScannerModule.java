/*
 * Hands out barcode scanner devices by name. getDefault asks getScanner for DEFAULT_SCANNER, the
 * only name that yields a scanner.
 */
package com.newland.me.barcode;

import com.newland.mtype.ModuleType;
import com.newland.mtype.scanner.ScannerDevice;
import com.newland.mtype.scanner.ScannerFactory;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

/**
 * @Description: 条码扫描解析模块默认实现.
 */
public class BarcodeScannerModule extends AbstractObdaRen implements ScannerFactory {
    /**
     * 构造器.
     *
     * @param device 环境参数，注入上级.
     */
    public BarcodeScannerModule(DeviceBase device) {
        super(device);
    }


    /**
     * 获取物理设备厂商、型号信息
     *
     * @return 设备物理型号
     */
    @Override
    public String getDeviceInfo() {
        return null;
    }

    /**
     * 是否是sdk模块
     *
     * @return true模块，false 非模块
     */
    @Override
    public boolean isSdkModule() {
        return true;
    }

    /**
     * 获取模块类型
     *
     * @return 模块类型
     */
    @Override
    public ModuleType getModuleType() {
        return ModuleType.COMMON_BARCODESCANNER;
    }

    /**
     * 获取默认的条码扫描设备.
     *
     * @return 条码扫描设备.
     */
    @Override
    public ScannerDevice getDefault() {
        return getScanner("DEFAULT_SCANNER");
    }

    /**
     * 获取指定名称的扫码设备.
     *
     * @param mode 扫码设备名称
     * @return 扫码设备，名称不支持时返回null
     */
    @Override
    public ScannerDevice getScanner(String mode) {
        // Each call builds a new BarcodeScannerImpl with its own camera and scan state, so
        // separate callers do not share the one-scan guard. Any other name, null included, returns
        // null.
        if ("DEFAULT_SCANNER".equals(mode)){
            return new BarcodeScannerImpl();
        }
        return null;
    }

}
