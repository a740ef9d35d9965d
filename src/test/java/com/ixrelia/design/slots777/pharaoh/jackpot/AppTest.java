/*
 * Base for the Robolectric tests. Before each test it starts a local HTTP server on a free port,
 * publishes its players URL in the leaderboard.url system property and sets the shadow
 * TelephonyManager's device ID. After each test it stops the server. Helpers drive the app as a
 * user would, then flush the AsyncTask serial executor and the main looper so that results can be
 * checked synchronously. post seeds players straight through UrlSync.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.ixrelia.design.slots777.pharaoh.R;
import com.ixrelia.design.slots777.pharaoh.jackpot.sync.Player;
import com.ixrelia.design.slots777.pharaoh.jackpot.sync.UrlSync;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.LeaderboardServer;

/** Starts the leaderboard stand-in on 127.0.0.1, points leaderboard.url at it and gives the phone an IMEI. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String IMEI = "356938035643809";

    HttpServer mServer;
    String mUrl;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back from getAddress, so repeated
        // runs don't clash.
        mServer = LeaderboardServer.start(0);
        mUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/api/players";
        System.setProperty("leaderboard.url", mUrl);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
    }

    @After
    public void stopServer() {
        mServer.stop(0);
    }

    MainActivity start() throws Exception {
        // setup() runs create, start and resume, so onCreate's RestoreAsync, when online, is
        // queued before finishTasks drains it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        finishTasks();
        return activity;
    }

    AlertDialog openLeaderboard(MainActivity activity) throws Exception {
        activity.findViewById(R.id.btn_leaderboard).performClick();
        return loadPlayers();
    }

    /** Lets the dialog's 1.5 s delay pass and the players load; answers the leaderboard dialog. */
    AlertDialog loadPlayers() throws Exception {
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        finishTasks();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ProgressDialog extends AlertDialog, so it is skipped by type and the first other
            // shown dialog is taken as the leaderboard; the result is null if only progress
            // dialogs were shown.
            if (!(dialog instanceof ProgressDialog)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Waits until every AsyncTask handed to the serial executor has run, then runs their onPostExecute. */
    static void finishTasks() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in submission order, so this marker counts
        // down only after every earlier task's background work. await gives up silently after 10
        // s, and idling the looper then delivers the queued onPostExecute calls.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        done.await(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    String post(String name, int score, String imei) throws Exception {
        // mapPlayer is given the score as text, so 2500 is sent as "2500".
        return new UrlSync().getUrlResponse(mUrl, new Player().mapPlayer(name, score + "", imei));
    }
}
