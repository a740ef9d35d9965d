/*
 * Supplies the players endpoint: the leaderboard.url system property when it is set, and
 * ALL_PLAYERS otherwise.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.sync;

public class Urls {

	private static final String ALL_PLAYERS = "https://leaderboard.example:3006/api/players";

	public static String getAllPlayersUrl() {
		return System.getProperty("leaderboard.url", ALL_PLAYERS);
	}

}
