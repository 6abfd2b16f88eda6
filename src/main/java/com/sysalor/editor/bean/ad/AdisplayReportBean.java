/*
 * Serializable holder for two strings, msg and msgInfo, read and written through plain accessors
 * with no checks; both start null.
 */
package com.sysalor.editor.bean.ad;

import java.io.Serializable;

public class AdisplayReportBean implements Serializable {
    private String msg;
    private String msgInfo;

    public String getMsg() {
        return msg;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }
}
