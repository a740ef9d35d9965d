/*
 * Opens the URL with the given HTTP method, reads the whole body as UTF-8 text and parses it with
 * JSONTokener.nextValue, giving a JSONObject, JSONArray or plain value; any exception returns
 * null.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.sync;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONTokener;

public class JSONParser {

    public enum Type {
        GET
    }

    public Object getJSONfromUrl(String url, Type type) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(type.name());
            return new JSONTokener(new Scanner(connection.getInputStream(), "UTF-8")
                    .useDelimiter("\\A").next()).nextValue();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
