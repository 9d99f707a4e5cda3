/*
 * Carries the jsonrpc version string and a loosely typed id, as found in JSON-RPC messages.
 */
package com.privevio.model;

public class BaseBean {

    public String jsonrpc;

    public Object id;
}
