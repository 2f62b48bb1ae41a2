package com.akexorcist.googledirection.config;

/**
 * Stand-in for the Google Direction library (its server can't be reached here): the route is
 * worked out from the given points, one straight leg between each two. Its settings.
 */
public class GoogleDirectionConfiguration {

    private static final GoogleDirectionConfiguration INSTANCE = new GoogleDirectionConfiguration();

    public static GoogleDirectionConfiguration getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here; in the library it turns request logging on or off.
     */
    public void setLogEnabled(boolean logEnabled) {
    }
}
