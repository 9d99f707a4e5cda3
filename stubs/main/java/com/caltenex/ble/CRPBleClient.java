// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.caltenex.ble.conn.CRPBleDevice;
import com.caltenex.ble.scan.bean.CRPScanDevice;
import com.caltenex.ble.scan.callback.CRPScanCallback;
import java.util.ArrayList;
import java.util.List;

public class CRPBleClient {
    private static final long ADVERTISE_INTERVAL = 1000;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Runnable scan;

    private CRPBleClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CRPBleClient create(Context context) {
        return new CRPBleClient(context);
    }

    public boolean isBluetoothEnable() {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public CRPBleDevice getBleDevice(String address) {
        return new CRPBleDevice(address);
    }

    public boolean scanDevice(CRPScanCallback callback, long periodMs) {
        cancelScan();
        if (!isBluetoothEnable()) return false;
        long end = SystemClock.uptimeMillis() + periodMs;
        List<CRPScanDevice> found = new ArrayList<>();
        scan = new Runnable() {
            @Override
            public void run() {
                if (SystemClock.uptimeMillis() >= end) {
                    scan = null;
                    callback.onScanComplete(found);
                    return;
                }
                for (CRPScanDevice d : new ArrayList<>(SimulatedWatch.inRange)) {
                    if (!found.contains(d)) found.add(d);
                    callback.onScanning(d);
                }
                main.postDelayed(this, Math.min(ADVERTISE_INTERVAL, end - SystemClock.uptimeMillis()));
            }
        };
        main.post(scan);
        return true;
    }

    public void cancelScan() {
        if (scan != null) main.removeCallbacks(scan);
        scan = null;
    }
}
