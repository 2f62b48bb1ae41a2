/*
 * Wraps values as plain-text okhttp request bodies with the "text/plain" media type. A string is
 * sent as-is, and a boolean becomes the text "true" or "false".
 */
package com.zalrivel.POPTrackerInstaller.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AZUtils {


    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
    public static RequestBody toRequestBodyBoolean(boolean value) {
        RequestBody body;
        if (value){
            body = RequestBody.create(MediaType.parse("text/plain"), "true");
        } else {
            body = RequestBody.create(MediaType.parse("text/plain"), "false");
        }
        return body;
    }
}
