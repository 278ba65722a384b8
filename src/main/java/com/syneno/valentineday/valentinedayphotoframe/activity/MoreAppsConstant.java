/*
 * Exposes one public static string, MoreApps, for other classes to read.
 */
package com.syneno.valentineday.valentinedayphotoframe.activity;

public class MoreAppsConstant {
    public static String MoreApps = "hindi shayari and status";
}
