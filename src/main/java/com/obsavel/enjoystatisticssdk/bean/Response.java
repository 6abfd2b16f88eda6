package com.obsavel.enjoystatisticssdk.bean;

/**
 * Envelope of a statistics server answer; retCode 1 means success. A device registration also
 * carries the device's uuId.
 */
public class Response {
    private int retCode;
    private String retMsg;
    private String uuId;

    public int getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getUuId() {
        return uuId;
    }
}
