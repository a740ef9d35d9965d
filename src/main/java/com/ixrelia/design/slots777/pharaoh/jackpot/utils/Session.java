/*
 * A static front for the app's stored settings and player data. Each getter and setter reads or
 * writes one preference through a single Utils instance, under a key from Constants. init must run
 * before any other method, because every call goes through that instance.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.utils;

import android.app.Activity;
import android.widget.TextView;

public class Session {
    private static Utils mUtils;

    public static void init(Activity activity) {
        mUtils = new Utils(activity);
    }

    public static void setCredits(int credits) {
        mUtils.setPreference(Constants.CREDITS, credits);
    }

    /**
     * Unset values read as defaults: 0 for credits, winnings and high score, 1 for app count,
     * false for max, and an empty string for name and id.
     */
    public static int getCredits() {
        return mUtils.getPreference(Constants.CREDITS, 0);
    }

    public static void setWinnings(int winnings) {
        mUtils.setPreference(Constants.WINNINGS, winnings);
    }

    public static int getWinnings() {
        return mUtils.getPreference(Constants.WINNINGS, 0);
    }

    public static void setBet(int bet) {
        mUtils.setPreference(Constants.BET, bet);
    }

    public static int getBet() {
        // A stored 0, including the unset default, is reported as a bet of 1.
        int bet = mUtils.getPreference(Constants.BET, 0);
        if (bet == 0) {
            bet++;
        }
        return bet;
    }

    public static void setHighScore(int highScore) {
        mUtils.setPreference(Constants.HIGHSCORE, highScore);
    }

    public static int getHighScore() {
        return mUtils.getPreference(Constants.HIGHSCORE, 0);
    }

    public static void setMax(boolean max) {
        mUtils.setPreference(Constants.MAX, max);
    }

    public static boolean isMax() {
        return mUtils.getPreference(Constants.MAX, false);
    }

    public static int getAppCount() {
        return mUtils.getPreference(Constants.APP_COUNT, 1);
    }

    public static void setAppCount(int appCount) {
        mUtils.setPreference(Constants.APP_COUNT, appCount);
    }

    public static String getName() {

        return mUtils.getPreference(Constants.NAME, "");

    }

    public static void setName(String name) {
        mUtils.setPreference(Constants.NAME, name);
    }

    public static String getId() {

        return mUtils.getPreference(Constants.ID, "");

    }

    public static void setId(String id) {
        mUtils.setPreference(Constants.ID, id);
    }

    /**
     * A stored 3 or more wraps to 1, while a stored 0 reads as 1 and so becomes 2. The label is
     * set from the value read back from storage, not from the local variable.
     */
    public static void setBet(TextView txtBet) {
        // Cycles the bet through 1..3
        int bet = Session.getBet();
        if (bet >= 3) {
            Session.setBet(1);
        } else {
            bet++;
            Session.setBet(bet);
        }
        txtBet.setText(Session.getBet() + "");
    }
}
