// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble.conn.bean;

public class CRPStepInfo {
    public int steps, distance, calories, time;
}
