// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble.conn;

import android.os.Handler;
import android.os.Looper;
import com.caltenex.ble.SimulatedWatch;
import com.caltenex.ble.conn.bean.CRPHeartRateInfo;
import com.caltenex.ble.conn.bean.CRPStepInfo;
import com.caltenex.ble.conn.callback.CRPDeviceTimingMeasureHeartRateCallback;
import com.caltenex.ble.conn.listener.CRPBleConnectionStateListener;
import com.caltenex.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.caltenex.ble.conn.listener.CRPBloodPressureChangeListener;
import com.caltenex.ble.conn.listener.CRPDeviceBatteryListener;
import com.caltenex.ble.conn.listener.CRPHeartRateChangeListener;
import com.caltenex.ble.conn.listener.CRPSleepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepChangeListener;
import com.caltenex.ble.conn.listener.CRPStressListener;
import com.caltenex.ble.conn.type.CRPHistoryDay;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;

public class CRPBleConnection {
    private final CRPBleDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int state;
    private boolean closed;
    private CRPBleConnectionStateListener stateListener;
    private CRPStepChangeListener step;
    private CRPSleepChangeListener sleep;
    private CRPHeartRateChangeListener heartRate;
    private CRPBloodPressureChangeListener bloodPressure;
    private CRPBloodOxygenChangeListener bloodOxygen;
    private CRPStressListener stress;
    private CRPDeviceBatteryListener battery;

    CRPBleConnection(CRPBleDevice device) {
        this.device = device;
    }

    void report(int s) {
        main.post(() -> {
            if (closed || (s == 2 && !SimulatedWatch.isInRange(device.address))) return;
            state = s;
            if (stateListener != null) stateListener.onConnectionStateChange(s);
        });
    }

    void disconnected() {
        closed = true;
        state = 0;
        if (stateListener != null) stateListener.onConnectionStateChange(0);
    }

    private void answer(Runnable r) {
        main.post(() -> {
            if (!closed && state == 2) r.run();
        });
    }

    public void setConnectionStateListener(CRPBleConnectionStateListener l) {
        stateListener = l;
    }

    public void setStepChangeListener(CRPStepChangeListener l) {
        step = l;
    }

    public void setSleepChangeListener(CRPSleepChangeListener l) {
        sleep = l;
    }

    public void setHeartRateChangeListener(CRPHeartRateChangeListener l) {
        heartRate = l;
    }

    public void setBloodPressureChangeListener(CRPBloodPressureChangeListener l) {
        bloodPressure = l;
    }

    public void setBloodOxygenChangeListener(CRPBloodOxygenChangeListener l) {
        bloodOxygen = l;
    }

    public void setStressListener(CRPStressListener l) {
        stress = l;
    }

    public void setDeviceBatteryListener(CRPDeviceBatteryListener l) {
        battery = l;
    }

    /**
     * Empty here: no time is written to a watch, unlike the vendor SDK.
     */
    public void syncTime() {
    }

    /**
     * Empty here: no language setting reaches a watch, unlike the vendor SDK.
     */
    public void sendDeviceLanguage(int language) {
    }

    public void enableTimingMeasureHeartRate(int interval) {
        answer(() -> SimulatedWatch.timingHeartRate = interval);
    }

    public void disableTimingMeasureHeartRate() {
        answer(() -> SimulatedWatch.timingHeartRate = 0);
    }

    public void queryTimingMeasureHeartRate(CRPDeviceTimingMeasureHeartRateCallback callback) {
        answer(() -> callback.onTimingMeasure(SimulatedWatch.timingHeartRate));
    }

    public void queryTodayHeartRate(int type) {
        answer(() -> {
            CRPHeartRateInfo i = new CRPHeartRateInfo();
            i.startTime = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            i.heartRateList = new ArrayList<>(SimulatedWatch.heartRateList);
            i.timeInterval = SimulatedWatch.heartRateInterval;
            i.isAllDay = true;
            i.historyDay = CRPHistoryDay.TODAY;
            if (heartRate != null) heartRate.on24HourMeasureResult(i);
        });
    }

    public void queryMovementHeartRate() {
        answer(() -> {
            if (heartRate != null) heartRate.onMovementMeasureResult(new ArrayList<>());
        });
    }

    public void startMeasureBloodPressure() {
        answer(() -> {
            if (bloodPressure != null) bloodPressure.onBloodPressureChange(SimulatedWatch.sbp, SimulatedWatch.dbp);
        });
    }

    public void startMeasureBloodOxygen() {
        answer(() -> {
            if (bloodOxygen != null) bloodOxygen.onBloodOxygen(SimulatedWatch.bloodOxygen);
        });
    }

    public void startMeasureStress() {
        answer(() -> {
            if (stress != null) stress.onStressChange(SimulatedWatch.stress);
        });
    }

    public void syncStep() {
        answer(() -> {
            CRPStepInfo i = new CRPStepInfo();
            i.steps = SimulatedWatch.steps;
            i.distance = SimulatedWatch.distance;
            i.calories = SimulatedWatch.calories;
            i.time = SimulatedWatch.stepTime;
            if (step != null) step.onStepChange(i);
        });
    }

    public void syncSleep() {
        answer(() -> {
            if (sleep != null) sleep.onSleepChange(SimulatedWatch.sleep);
        });
    }

    public void subscribeDeviceBattery() {
        answer(() -> {
            if (battery != null) battery.onSubscribe(true);
        });
    }

    public void queryDeviceBattery() {
        answer(() -> {
            if (battery != null) battery.onDeviceBattery(SimulatedWatch.battery);
        });
    }

    public void close() {
        closed = true;
    }
}
