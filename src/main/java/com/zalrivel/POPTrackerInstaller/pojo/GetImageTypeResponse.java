/*
 * Reads the server's reply listing image types, grouped by display type. Each Datum names one
 * display type and holds its Values, and each Value is an image type id and name. Gson fills
 * everything; there are no setters, and msg is read but has no getter.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The image types a photo can be taken as, per display type.
 */
public class GetImageTypeResponse {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the reply has no data key, so callers must check it before looping.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public boolean isSuccess() {
        return success;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * The image types of one display type.
     */
    public class Datum {

        @SerializedName("DisplayType")
        @Expose
        private String displayType;
        @SerializedName("Values")
        @Expose
        private List<Value> values;

        public String getDisplayType() {
            return displayType;
        }

        public List<Value> getValues() {
            return values;
        }

        public class Value {

            /**
             * An int, so a missing ImageTypeId reads as 0.
             */
            @SerializedName("ImageTypeId")
            @Expose
            private int imageTypeId;
            @SerializedName("ImageTypeName")
            @Expose
            private String imageTypeName;

            public int getImageTypeId() {
                return imageTypeId;
            }

            public String getImageTypeName() {
                return imageTypeName;
            }
        }
    }
}
