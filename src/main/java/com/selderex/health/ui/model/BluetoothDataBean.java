/*
 * Pairs an action string with an untyped Object payload, so whoever reads obj must cast it.
 */
package com.selderex.health.ui.model;

public class BluetoothDataBean {

    public String action;
    public Object obj;

    public BluetoothDataBean() {
    }

    public BluetoothDataBean(String action, Object obj) {
        this.action = action;
        this.obj = obj;
    }
}
