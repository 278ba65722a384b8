package com.syneno.valentineday.valentinedayphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.standlib.crop.CropImageActivity;
import com.syneno.valentineday.valentinedayphotoframe.activity.EditActivity;
import com.syneno.valentineday.valentinedayphotoframe.activity.FinalActivity;
import com.syneno.valentineday.valentinedayphotoframe.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.syneno.valentineday.valentinedayphotoframe.activity.SplashActivity;
import com.syneno.valentineday.valentinedayphotoframe.utils.StaticData;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** Drives the app as a user would: from the launcher, through taps and the intents each screen starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private HttpServer server;
    /** The controller of the activity that next() opened last. */
    protected ActivityController<? extends Activity> controller;

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(online);
    }

    /** Starts SplashActivity as the launcher does, offline, and follows it to the home screen. */
    protected MainActivity launch() {
        setOnline(false);
        return launchOnline();
    }

    protected MainActivity launchOnline() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return next(MainActivity.class);
    }

    /** Opens the next activity that the app started, checking its class. */
    protected <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> started = Robolectric.buildActivity(cls, intent).setup();
        controller = started;
        return started.get();
    }

    /** A one-colour JPEG picture in the app's cache, as a gallery pick would hand it over. */
    protected Uri picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app().getCacheDir(), "pick" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return Uri.fromFile(file);
    }

    /** Answers the activity that `from` started for a result; returns the request intent. */
    protected Intent answer(Activity from, int resultCode, Intent data) {
        Intent request = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing was started", request);
        shadowOf(from).receiveResult(request, resultCode, data);
        idle();
        return request;
    }

    /** The crop screen that `from` opened: the user taps Crop and the result goes back. */
    protected void crop(Activity from) {
        Intent request = shadowOf(app()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), request.getComponent().getClassName());
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, request).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        shadowOf(from).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
    }

    /** Home -> Gallery -> pick -> crop -> the editor with the first photo placed. */
    protected EditActivity openEditor() {
        MainActivity main = launch();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(main, R.id.btn_galleryCS);
        answer(main, Activity.RESULT_OK, new Intent().setData(picture(Color.RED)));
        crop(main);
        EditActivity edit = next(EditActivity.class);
        waitUntil(() -> StaticData.arrShapeCount.size() == 1);
        return edit;
    }

    /** Editor -> Done -> OK in the confirmation dialog -> the final screen. */
    protected FinalActivity openFinal() {
        return openFinalFrom(openEditor());
    }

    protected FinalActivity openFinalFrom(EditActivity edit) {
        tap(edit, R.id.btn_confirmNAVMENU);
        dialogTap(R.id.dialog_native_ok);
        return next(FinalActivity.class);
    }

    /** Taps a view of the dialog shown last. */
    protected Dialog dialogTap(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(id).performClick();
        idle();
        return dialog;
    }

    /** Points the JVM's HTTP proxy at a local server that answers every request with this body. */
    protected HttpServer serve(String body) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ex -> {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
                ex.close();
            });
            server.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
            this.server = server;
            return server;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks post back to it). */
    protected void waitUntil(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 400; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                if (condition.call()) return;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    @After
    public void clearStatics() {
        if (server != null) {
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        StaticData.arrShapeCount.clear();
    }
}
