// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble.conn.callback;

public interface CRPDeviceTimingMeasureHeartRateCallback {
    void onTimingMeasure(int state);
}
