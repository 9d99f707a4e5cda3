// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble.conn.bean;

import java.util.List;

public class CRPBloodOxygenInfo {
    public int type;
    public List<Integer> list;
}
