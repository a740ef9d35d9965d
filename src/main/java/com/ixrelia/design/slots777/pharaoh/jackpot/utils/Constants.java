/*
 * Keeps the preference keys that Session uses, user-facing message strings, and the shared array
 * of symbol drawables that shuffleItems reorders in place.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.utils;

import com.ixrelia.design.slots777.pharaoh.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class Constants {

    public static final String CREDITS = "credits";
    public static final String BET = "bet";
    public static final String WINNINGS = "winnings";
    public static final String HIGHSCORE = "highScore";
    public static final String MAX = "max";

    /**
     * Mutable and static, so every reader sees the order left by the last shuffleItems call.
     */
    public static int[] items = new int[]{
            R.drawable.char_1, R.drawable.char_2, R.drawable.char_3, R.drawable.char_5,
            R.drawable.char_6, R.drawable.char_4
    };

    public static void shuffleItems() {
        java.util.Random random = new java.util.Random();
        Set<Integer> picked = new LinkedHashSet<>();
        // Each pass swaps a random slot with the slot at the current count of distinct indices
        // drawn. The loop ends only once every index has been drawn at least once, so the number
        // of swaps varies from run to run.
        while (picked.size() < items.length) {
            int index = random.nextInt(items.length);
            int a = items[index];
            items[index] = items[picked.size()];
            items[picked.size()] = a;
            picked.add(index);
        }
    }

    public static final String NAME = "name";
    public static final String ID = "id";
    public static final String APP_COUNT = "count";
    public static final CharSequence PLEASE_WAIT = "Please Wait...";
    public static final String INTERNET = "No Internet Connection Found";
    public static final String NUMBER_FORMAT = "#,##,###";
    public static final String RATE_APP = "Would you like to rate our app?";
}
