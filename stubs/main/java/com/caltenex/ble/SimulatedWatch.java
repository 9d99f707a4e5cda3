// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble;

import com.caltenex.ble.conn.bean.CRPSleepInfo;
import com.caltenex.ble.scan.bean.CRPScanDevice;
import java.util.ArrayList;
import java.util.List;

public final class SimulatedWatch {
    public static final List<CRPScanDevice> inRange = new ArrayList<>();
    public static int steps, distance, calories, stepTime, sbp, dbp, bloodOxygen, stress, battery;
    public static int heartRateInterval, timingHeartRate;
    public static List<Integer> heartRateList;
    public static CRPSleepInfo sleep;

    static {
        reset();
    }

    public static void reset() {
        inRange.clear();
        inRange.add(new CRPScanDevice("Sim Watch", "C0:00:00:00:00:01", 1));
        steps = distance = calories = stepTime = timingHeartRate = 0;
        sbp = 120;
        dbp = 80;
        bloodOxygen = 98;
        stress = 30;
        battery = 80;
        heartRateInterval = 5;
        heartRateList = new ArrayList<>();
        sleep = new CRPSleepInfo();
    }

    public static boolean isInRange(String address) {
        for (CRPScanDevice d : inRange) if (d.macAddress.equalsIgnoreCase(address)) return true;
        return false;
    }
}
