package com.zalrivel.POPTrackerInstaller.pojo;

/**
 * List row that heads the history entries of one date; type 0 tells the adapter which layout it
 * takes.
 */
public class DateItem extends ListItem {

    /**
     * Kept as text and shown as given, with no parsing here.
     */
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Fixed per class, so the adapter picks the header layout from the type alone.
     */
    @Override
    public int getType() {
        return TYPE_DATE;
    }
}
