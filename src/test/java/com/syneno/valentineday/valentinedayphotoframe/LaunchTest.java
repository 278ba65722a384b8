package com.syneno.valentineday.valentinedayphotoframe;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.syneno.valentineday.valentinedayphotoframe.activity.MainActivity;
import com.syneno.valentineday.valentinedayphotoframe.activity.SplashActivity;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** J1: the launcher opens SplashActivity, which loads the more-apps list and opens the home screen. */
public class LaunchTest extends AppTest {

    @Test
    public void offlineLaunchReachesHomeWithEmptyList() {
        MainActivity main = launch();
        System.out.println("Launcher reached: " + main.getClass().getSimpleName());
        assertEquals(0, SplashActivity.interAdModelArrayList.size());
    }

    @Test
    public void onlineLaunchLoadsTheListFromTheServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = ("{\"success\":1,\"apps\":[{\"app_img\":\"http://img.example/a.png\","
                    + "\"app_name\":\"Love Cards\",\"app_packages\":\"com.example.cards\"}]}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            launchOnline();
            assertEquals(1, SplashActivity.interAdModelArrayList.size());
            assertEquals("com.example.cards", SplashActivity.interAdModelArrayList.get(0).getAppPackages());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }
}
