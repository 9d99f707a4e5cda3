// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble.scan.bean;

public class CRPScanDevice {
    public final String name, macAddress;
    public final CRPScanRecordInfo scanRecordInfo;

    public CRPScanDevice(String name, String macAddress, int platform) {
        this.name = name;
        this.macAddress = macAddress;
        scanRecordInfo = new CRPScanRecordInfo(CRPScanRecordInfo.McuPlatform.getInstance(platform));
    }
}
