/*
 * Base for list rows; subclasses return TYPE_DATE or TYPE_GENERAL from getType.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

public abstract class ListItem {

    public static final int TYPE_DATE = 0;
    public static final int TYPE_GENERAL = 1;

    abstract public int getType();
}
