package com.zalrivel.POPTrackerInstaller.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to SaveDiagnostic and EmailOutbox: status is "true" when the server kept what it was sent.
 */
public class ResponseSaveDiagnostic {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * Null when the reply has no status key, so compare with "true".equals(getStatus()).
     */
    public String getStatus() {
        return status;
    }
}
