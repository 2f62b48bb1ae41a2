/*
 * Wraps one GetHistoryInstallsResponse.Datum as a ListItem whose getType always returns
 * TYPE_GENERAL; the Datum stays null until setPojoOfJsonArray is called.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

public class GeneralItem extends ListItem {


    private GetHistoryInstallsResponse.Datum pojoOfJsonArray;

    public GetHistoryInstallsResponse.Datum getPojoOfJsonArray() {
        return pojoOfJsonArray;
    }

    public void setPojoOfJsonArray(GetHistoryInstallsResponse.Datum pojoOfJsonArray) {
        this.pojoOfJsonArray = pojoOfJsonArray;
    }

    @Override
    public int getType() {
        return TYPE_GENERAL;
    }

}
