// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble.conn.type;

public enum CRPHistoryDynamicRateType {
    LATEST
}
