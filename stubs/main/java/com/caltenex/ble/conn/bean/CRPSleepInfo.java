// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble.conn.bean;

import java.util.ArrayList;
import java.util.List;

public class CRPSleepInfo {
    public int totalTime, restfulTime, lightTime, soberTime, remTime;
    public List<DetailBean> details = new ArrayList<>();

    public static class DetailBean {
        public int startTime, endTime, totalTime, type;

        public DetailBean(int type, int startTime, int endTime) {
            this.type = type;
            this.startTime = startTime;
            this.endTime = endTime;
            totalTime = endTime - startTime;
        }
    }
}
