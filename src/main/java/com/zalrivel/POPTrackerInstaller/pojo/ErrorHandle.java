/*
 * Pairs a unit identifier with an error message; both come in through the constructor, can be
 * replaced through setters, and neither value is checked or validated.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

public class ErrorHandle {

    private String strUnitId;

    private String strErrorMsg;

    public ErrorHandle(String strUnitId, String strErrorMsg) {
        this.strUnitId = strUnitId;
        this.strErrorMsg = strErrorMsg;
    }

    public String getStrUnitId() {
        return strUnitId;
    }

    public void setStrUnitId(String strUnitId) {
        this.strUnitId = strUnitId;
    }

    public String getStrErrorMsg() {
        return strErrorMsg;
    }

    public void setStrErrorMsg(String strErrorMsg) {
        this.strErrorMsg = strErrorMsg;
    }
}
