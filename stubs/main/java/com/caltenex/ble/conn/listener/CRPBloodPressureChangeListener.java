// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPBloodPressureInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodPressureInfo;
import java.util.List;

public interface CRPBloodPressureChangeListener {
    void onContinueState(boolean isContinuing);

    void onContinueBloodPressure(CRPBloodPressureInfo info);

    void onBloodPressureChange(int sbp, int dbp);

    void onHistoryBloodPressure(List<CRPHistoryBloodPressureInfo> list);
}
