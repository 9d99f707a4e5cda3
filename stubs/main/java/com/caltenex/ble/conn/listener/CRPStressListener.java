// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPHistoryStressInfo;
import com.caltenex.ble.conn.bean.CRPTimingStressInfo;
import java.util.List;

public interface CRPStressListener {
    void onSupportStress(boolean isSupport);

    void onStressChange(int stress);

    void onHistoryStressChange(List<CRPHistoryStressInfo> list);

    void onTimingStressStateChange(boolean enable);

    void onTimingStressChange(CRPTimingStressInfo info);
}
