// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodOxygenInfo;
import java.util.List;

public interface CRPBloodOxygenChangeListener {
    void onContinueState(boolean isContinuing);

    void onTimingMeasure(int bloodOxygen);

    void onBloodOxygen(int bloodOxygen);

    void onHistoryBloodOxygen(List<CRPHistoryBloodOxygenInfo> list);

    void onContinueBloodOxygen(CRPBloodOxygenInfo info);
}
