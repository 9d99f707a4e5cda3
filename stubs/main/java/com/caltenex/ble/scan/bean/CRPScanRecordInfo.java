// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble.scan.bean;

public class CRPScanRecordInfo {
    public final McuPlatform mcuPlatform;

    public CRPScanRecordInfo(McuPlatform mcuPlatform) {
        this.mcuPlatform = mcuPlatform;
    }

    public static final class McuPlatform {
        public final int value;

        private McuPlatform(int value) {
            this.value = value;
        }

        public static McuPlatform getInstance(int value) {
            return new McuPlatform(value);
        }
    }
}
