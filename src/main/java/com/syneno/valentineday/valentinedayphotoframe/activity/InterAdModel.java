/*
 * Holds one promoted app's image reference, display name and package, which InterAdAppAdapter
 * reads to fill a row and build its store link.
 */
package com.syneno.valentineday.valentinedayphotoframe.activity;

public class InterAdModel {

    private String appImg;
    private String appName;
    private String appPackages;

    public String getAppImg() {
        return appImg;    }

    public String getAppName() {
        return appName; }

    public String getAppPackages() {
        return appPackages; }

    public void setAppImg(String appImg) {
        this.appImg = appImg; }

    public void setAppName(String appName) {
        this.appName = appName; }

    public void setAppPackages(String appPackages) {
        this.appPackages = appPackages; }

}
