/*
 * Checks the main screen after start: the bet reads 1 and each tap moves it to 2, to 3 and back to
 * 1. The leaderboard opens with the name prompt and credits 1500 shown as 1,500. A second test
 * shuffles Constants.items until the order changes, then compares sorted copies to show that the
 * values are only permuted.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.ixrelia.design.slots777.pharaoh.R;
import com.ixrelia.design.slots777.pharaoh.jackpot.utils.Constants;
import com.ixrelia.design.slots777.pharaoh.jackpot.utils.Session;

import java.util.Arrays;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startsWithBetCyclingAndOpensLeaderboard() throws Exception {
        MainActivity activity = start();
        Session.setCredits(1500);
        TextView txtBet = activity.findViewById(R.id.txt_bet);
        assertEquals("1", txtBet.getText().toString());
        for (String bet : new String[]{"2", "3", "1"}) {
            txtBet.performClick();
            assertEquals(bet, txtBet.getText().toString());
        }
        AlertDialog dialog = openLeaderboard(activity);
        assertEquals("Tap to enter name", ((TextView) dialog.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("1,500", ((TextView) dialog.findViewById(R.id.txt_score)).getText().toString());
    }

    @Test
    public void shuffleReordersTheSameSixItems() {
        int[] before = Constants.items.clone();
        boolean reordered = false;
        // Up to 20 tries, because a single shuffle may give back the original order.
        for (int i = 0; i < 20 && !reordered; i++) {
            Constants.shuffleItems();
            reordered = !Arrays.equals(before, Constants.items);
        }
        assertTrue(reordered);
        int[] after = Constants.items.clone();
        Arrays.sort(before);
        // After sorting, equal arrays mean the same values in the same counts, so nothing was lost
        // or duplicated.
        Arrays.sort(after);
        assertArrayEquals(before, after);
    }
}
