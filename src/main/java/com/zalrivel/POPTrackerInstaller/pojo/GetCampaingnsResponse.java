package com.zalrivel.POPTrackerInstaller.pojo;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The campaigns that the server lists for the sort and filter and add display screens.
 */
public class GetCampaingnsResponse {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the reply lacks a "data" key, whatever success says, so guard before looping.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<Datum> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    /**
     * One entry; selected is the choice made on the list, not sent by the server.
     */
    public class Datum {

        /**
         * A String id, so compare with equals. A number sent by the server arrives as its digits.
         */
        @SerializedName("CampaignId")
        @Expose
        private String campaignId;
        @SerializedName("CampaignName")
        @Expose
        private String campaignName;

        public String getCampaignId() {
            return campaignId;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        public String getCampaignName() {
            return campaignName;
        }

        public void setCampaignName(String campaignName) {
            this.campaignName = campaignName;
        }

        /**
         * Never filled by the server, so each new response starts with nothing selected. Earlier
         * picks have to be reapplied.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
