package com.zalrivel.POPTrackerInstaller.pojo;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The markets that the server lists for the sort and filter and add display screens.
 */
public class GetMarketResponse {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the reply carries no "data" key, even with success true, so check it before
     * looping.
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
         * Stored as a String, so match it with equals. A numeric value in the JSON is kept as its
         * text.
         */
        @SerializedName("MarketId")
        @Expose
        private String marketId;
        @SerializedName("MarketName")
        @Expose
        private String marketName;

        public String getMarketId() {
            return marketId;
        }

        public void setMarketId(String marketId) {
            this.marketId = marketId;
        }

        public String getMarketName() {
            return marketName;
        }

        public void setMarketName(String marketName) {
            this.marketName = marketName;
        }

        /**
         * Absent from the reply, so every parsed list starts unselected. Selections must be copied
         * over after a reload.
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
