/*
 * Checks what SplashActivity's static interAdModelArrayList holds once the launch path reaches
 * home: empty with no server, and one parsed entry when JSON is served.
 */
package com.syneno.valentineday.valentinedayphotoframe;

import static org.junit.Assert.assertEquals;

import com.syneno.valentineday.valentinedayphotoframe.activity.MainActivity;
import com.syneno.valentineday.valentinedayphotoframe.activity.SplashActivity;

import org.junit.Test;

/** The launcher opens SplashActivity, which loads the more-apps list and opens the home screen. */
public class LaunchTest extends AppTest {

    @Test
    public void offlineLaunchReachesHomeWithEmptyList() {
        MainActivity main = launch();
        // Printed only for the log; the assertion is on the list.
        System.out.println("Launcher reached: " + main.getClass().getSimpleName());
        assertEquals(0, SplashActivity.interAdModelArrayList.size());
    }

    @Test
    public void onlineLaunchLoadsTheListFromTheServer() {
        // This JSON has no "message" field, unlike HomeTest's, and still parses into one app.
        serve("{\"success\":1,\"apps\":[{\"app_img\":\"http://img.example/a.png\","
                + "\"app_name\":\"Love Cards\",\"app_packages\":\"com.example.cards\"}]}");
        launchOnline();
        assertEquals(1, SplashActivity.interAdModelArrayList.size());
        assertEquals("com.example.cards", SplashActivity.interAdModelArrayList.get(0).getAppPackages());
    }
}
