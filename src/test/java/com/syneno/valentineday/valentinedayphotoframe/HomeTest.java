/*
 * Covers the home screen, settings and the exit screen. The more-apps tests serve a one-app JSON
 * list and check two things: the row shows the app's name, and tapping it starts a chooser around
 * a market view intent for that package. Settings also rates the app and shares to WhatsApp, which
 * is not installed in the test environment. The exit tests go back from home to ExitActivity and
 * check which buttons and back-dialog choices finish it, and which return home.
 */
package com.syneno.valentineday.valentinedayphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.syneno.valentineday.valentinedayphotoframe.activity.ExitActivity;
import com.syneno.valentineday.valentinedayphotoframe.activity.MainActivity;
import com.syneno.valentineday.valentinedayphotoframe.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home screen, settings and the exit screen. */
public class HomeTest extends AppTest {

    /**
     * A single app, served in place of the server's list. Its name is what the rows must show, and
     * its package is what assertStoreChooser expects in the store link.
     */
    private static final String APPS = "{\"success\":1,\"message\":\"ok\",\"apps\":[{\"app_img\":\"http://img.example/a.png\","
            + "\"app_name\":\"Love Cards\",\"app_packages\":\"com.example.cards\"}]}";

    /** The first row of a list after a layout pass. */
    private View firstRow(Activity a, int listId) {
        RecyclerView rv = a.findViewById(listId);
        // A RecyclerView binds no view holders until it is measured and laid out, so without this
        // pass findViewHolderForAdapterPosition gives null. An exact 1000 by 1000 gives room for
        // at least the first row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 1000);
        // Only position 0 is read. An empty or missing adapter leaves a null holder here, and the
        // test fails with a NullPointerException.
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The store chooser started last: its inner intent views market://details?id=com.example.cards. */
    private void assertStoreChooser() {
        // getNextStartedActivity removes the intent it returns, so each call checks a start that
        // has not yet been checked.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.example.cards", view.getDataString());
    }

    @Test
    public void homeShowsBannersAndMoreAppsRowOpeningTheStore() {
        serve(APPS);
        MainActivity main = launchOnline();
        // With the ads stub, banners are plain empty views, so the check is only that the layout
        // puts an AdView at both ids.
        assertTrue(main.findViewById(R.id.adView0) instanceof AdView);
        assertTrue(main.findViewById(R.id.adView1) instanceof AdView);
        View row = firstRow(main, R.id.mainmoreappslistrecview);
        assertEquals("Love Cards", ((TextView) row.findViewById(R.id.appname)).getText().toString());
        row.findViewById(R.id.App).performClick();
        assertStoreChooser();
    }

    @Test
    public void settingsListsRecommendedAppsRatesAndSharesToMissingWhatsapp() {
        serve(APPS);
        tap(launchOnline(), R.id.btn_settingsCS);
        SettingsActivity settings = next(SettingsActivity.class);
        RecyclerView list = settings.findViewById(R.id.recycler_app);
        // The test waits for an adapter before laying out the list, since the adapter may be
        // attached after settings starts.
        waitUntil(() -> list.getAdapter() != null);
        View row = firstRow(settings, R.id.recycler_app);
        assertEquals("Love Cards", ((TextView) row.findViewById(R.id.appname)).getText().toString());
        row.findViewById(R.id.App).performClick();
        // In settings a row tap asks first with an "Open App" dialog, and only its positive button
        // leads on to the store chooser.
        AlertDialog open = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Open App", shadowOf(open).getTitle().toString());
        open.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertStoreChooser();

        tap(settings, R.id.btn_ratenowST);
        Intent rate = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only the ending of the link is checked, so the rate link may use any scheme or host
        // before "details?id=".
        assertTrue(rate.getDataString().endsWith("details?id=" + app().getPackageName()));
        tap(settings, R.id.btn_whatsappST);
        // No WhatsApp package is installed under Robolectric, so sharing to it ends in this toast
        // instead of a started activity.
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnHomeOpensExitWhereNoGoesHomeAndYesCloses() {
        MainActivity main = launch();
        main.onBackPressed();
        ExitActivity exit = next(ExitActivity.class);
        tap(exit, R.id.btnno);
        // No finishes the exit screen and starts home again; next(MainActivity.class) picks up
        // that new home.
        assertTrue(exit.isFinishing());
        next(MainActivity.class).onBackPressed();
        ExitActivity again = next(ExitActivity.class);
        tap(again, R.id.btnyes);
        assertTrue(again.isFinishing());
    }

    @Test
    public void backOnExitShowsTheDialogWhoseCancelClosesTheApp() {
        launch().onBackPressed();
        ExitActivity exit = next(ExitActivity.class);
        exit.onBackPressed();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Back on the exit screen does not leave: it shows a dialog that offers continue, and that
        // dialog's cancel finishes the exit screen.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtoncontinue).isShown());
        dialogTap(R.id.dialogbtncancel);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void yesAfterTheBackDialogClosesWithoutAnotherDialog() {
        launch().onBackPressed();
        ExitActivity exit = next(ExitActivity.class);
        exit.onBackPressed();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        dialogTap(R.id.dialogButtoncontinue);
        next(MainActivity.class);
        // Continue sent the user home. Clearing the dialog record means any dialog that Yes shows
        // afterwards would be seen by the null check below.
        ShadowDialog.reset();
        tap(exit, R.id.btnyes);
        // One second of main-looper time lets delayed work posted by Yes run before checking that
        // it finished the screen and showed no dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(exit.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
