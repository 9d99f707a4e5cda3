// Stand-in for the watch vendor's BLE SDK: a simulated watch (no real device).
package com.caltenex.ble.conn;

public class CRPBleDevice {
    final String address;
    private CRPBleConnection connection;

    public CRPBleDevice(String address) {
        this.address = address;
    }

    public CRPBleConnection connect() {
        connection = new CRPBleConnection(this);
        connection.report(1);
        connection.report(2);
        return connection;
    }

    public void disconnect() {
        CRPBleConnection c = connection;
        connection = null;
        if (c != null) c.disconnected();
    }
}
