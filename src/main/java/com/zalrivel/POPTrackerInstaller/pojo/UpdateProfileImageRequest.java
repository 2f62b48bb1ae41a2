/*
 * Request body carrying a user id and an avatar string, which Gson writes under the JSON keys
 * UserId and UserAvatar.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A new profile photo, as Base64 text.
 */
public class UpdateProfileImageRequest {

    @SerializedName("UserId")
    @Expose
    private int userId;
    /**
     * The whole image travels in this one string, so the body grows with the size of the photo.
     */
    @SerializedName("UserAvatar")
    @Expose
    private String userAvatar;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
