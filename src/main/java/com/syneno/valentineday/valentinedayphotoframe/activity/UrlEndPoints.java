/*
 * Declares one endpoint address as a constant any class can read through the interface.
 */
package com.syneno.valentineday.valentinedayphotoframe.activity;

public interface UrlEndPoints {

    // API url
    String interAd = "http://ads.example/admin/db_fun.php";
}
