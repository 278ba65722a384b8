package com.syneno.valentineday.valentinedayphotoframe.AdsServiceUtils;

public class AdsDataGetSet {
}
