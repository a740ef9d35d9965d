/*
 * Holds one leaderboard entry as public fields and builds the form fields for submitting a player
 * to the server.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.sync;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Player {

	public String id, name;
	public double score;
	public int rank;

	public Player() {

	}

	public Player(String id, String name, double score) {
		this.id = id;
		this.name = name;
		this.score = score;
	}

	/**
	 * Uses only its arguments, not this object's fields. Pairs are added in the order IMEI, name,
	 * score, and the caller must already have turned the score into a string.
	 */
	public List<NameValuePair> mapPlayer(String name, String score, String imei) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("IMEI", imei));
		nameValuePairs.add(new BasicNameValuePair("name", name));
		nameValuePairs.add(new BasicNameValuePair("score", score));
		return nameValuePairs;
	}
}
