/*
 * Turns a leaderboard JSON array into Player objects, one per element, built from that element's
 * _id, name and score fields.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.sync;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AllPlayers {

	public static final String ID = "_id";
	public static final String NAME = "name";
	public static final String SCORE = "score";
	public static final String RANK = "rank";

	private JSONArray mJson;

	public AllPlayers() {

	}

	public AllPlayers(JSONArray json) {
		mJson = json;
	}

	/**
	 * Returns null when no array was given, and also when any element lacks one of the three
	 * fields or has a score that cannot be read as a double, so a caller gets either the whole
	 * list or nothing.
	 */
	public List<Player> getPlayers() {
		if (mJson != null) {
			List<Player> players = new ArrayList<Player>();
			try {
				for (int i = 0; i < mJson.length(); i++) {
					String id = mJson.getJSONObject(i).getString(ID);
					String name = mJson.getJSONObject(i).getString(NAME);
					double score = mJson.getJSONObject(i).getDouble(SCORE);
					players.add(new Player(id, name, score));
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return players;
		} else
			return null;

	}

}
