/*
 * Fetches the full player list with a GET to the players URL and returns it cast to a JSONArray.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.sync;

import org.json.JSONArray;

public class LeaderBoard {

	private JSONParser parser;

	public LeaderBoard() {
		parser = new JSONParser();
	}

	public JSONArray getAllPlayers() {

		return (JSONArray) parser.getJSONfromUrl(Urls.getAllPlayersUrl(),
				JSONParser.Type.GET);

	}

}
