// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble.conn.bean;

public class CRPTimingStressInfo {
}
