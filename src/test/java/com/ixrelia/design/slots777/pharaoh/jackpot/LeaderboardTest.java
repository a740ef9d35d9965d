/*
 * Checks the leaderboard dialog against the local server. Seeded players appear best first with
 * formatted scores, together with this device's rank and credits. With no connection a toast
 * appears and no list is loaded. When the server stops answering, the list gets no adapter and the
 * progress dialog is dismissed.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelia.design.slots777.pharaoh.R;
import com.ixrelia.design.slots777.pharaoh.jackpot.utils.Constants;
import com.ixrelia.design.slots777.pharaoh.jackpot.utils.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LeaderboardTest extends AppTest {

    @Test
    public void listsPlayersBestFirstWithOwnRank() throws Exception {
        // Posted out of score order, so the row order has to come from the server's sort. Me uses
        // the test IMEI, so the restore on start gives Session the id that the adapter ranks.
        post("Bob", 2500, "111");
        post("Me", 1200, IMEI);
        post("Cleo", 40000, "222");
        MainActivity activity = start();
        // Set after start, so the dialog's score must come from this value: 1234567 shows as
        // 1,234,567.
        Session.setCredits(1234567);
        activity.findViewById(R.id.btn_leaderboard).performClick();
        // Before loadPlayers idles the looper, the latest dialog is expected to be the progress
        // dialog with the wait message.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(Constants.PLEASE_WAIT, shadowOf(progress).getMessage());
        AlertDialog dialog = loadPlayers();
        ListView list = dialog.findViewById(R.id.list_player);
        // Cleo's 40000 sorts above 2500 and 1200, and ranks follow list position.
        String[][] rows = {{"1", "Cleo", "40,000"}, {"2", "Bob", "2,500"}, {"3", "Me", "1,200"}};
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            // A null convertView forces a fresh inflate for each row checked.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.row_rank)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.row_name)).getText().toString());
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.row_score)).getText().toString());
        }
        assertEquals("3", ((TextView) dialog.findViewById(R.id.txt_rank)).getText().toString());
        assertEquals("1,234,567", ((TextView) dialog.findViewById(R.id.txt_score)).getText().toString());
        assertFalse(progress.isShowing());
    }

    @Test
    public void offlineShowsToastAndSendsNothing() throws Exception {
        post("Me", 100, IMEI);
        // Nulling the active network makes NetworkManager.isConnected false, so start skips the
        // restore and Session's name stays empty even though the server holds this IMEI.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = start();
        AlertDialog dialog = openLeaderboard(activity);
        assertEquals(Constants.INTERNET, ShadowToast.getTextOfLatestToast());
        // Only the leaderboard dialog is shown; offline, no progress dialog appears.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(((ListView) dialog.findViewById(R.id.list_player)).getAdapter());
        assertEquals("", Session.getName());
    }

    @Test
    public void unreachableServerLeavesListEmptyAndDismissesProgress() throws Exception {
        MainActivity activity = start();
        // Stopped after start, so only the leaderboard load meets a closed port.
        mServer.stop(0);
        AlertDialog dialog = openLeaderboard(activity);
        assertNull(((ListView) dialog.findViewById(R.id.list_player)).getAdapter());
        // The latest dialog must not be showing: a failed load still has to dismiss the progress
        // dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
