package com.zalrivel.POPTrackerInstaller.pojo;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The media types that the server lists for the sort and filter and add display screens.
 */
public class GetMediaTypeResponse {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Gson sets no list when "data" is missing, so this stays null and callers must guard it.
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
         * A String id, so use equals to match. Numbers from the server arrive as their digit text.
         */
        @SerializedName("MediaTypeId")
        @Expose
        private String mediaTypeId;
        @SerializedName("MediaTypeName")
        @Expose
        private String mediaTypeName;

        public String getMediaTypeId() {
            return mediaTypeId;
        }

        public void setMediaTypeId(String mediaTypeId) {
            this.mediaTypeId = mediaTypeId;
        }

        public String getMediaTypeName() {
            return mediaTypeName;
        }

        public void setMediaTypeName(String mediaTypeName) {
            this.mediaTypeName = mediaTypeName;
        }

        /**
         * Not sent by the server, so it is false after every parse. Earlier choices are lost on
         * reload unless set again.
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
