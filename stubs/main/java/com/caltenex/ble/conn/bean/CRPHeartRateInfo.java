// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPHistoryDay;
import java.util.List;

public class CRPHeartRateInfo {
    public long startTime;
    public List<Integer> heartRateList;
    public int timeInterval;
    public boolean isAllDay;
    public CRPHistoryDay historyDay;
}
