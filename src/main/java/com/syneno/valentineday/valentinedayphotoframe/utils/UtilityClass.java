/*
 * Stores the Context it is given and defines no other behaviour.
 */
package com.syneno.valentineday.valentinedayphotoframe.utils;

import android.content.Context;

public class UtilityClass {

    private final Context context;

    public UtilityClass(Context context) {
        this.context = context;
    }
}
