/*
 * Posts name/value pairs as a URL-encoded form and returns the whole response body as one string;
 * I/O failures reach the caller as IOException.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.sync;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;

public class UrlSync {

    public String getUrlResponse(String url, List<NameValuePair> pairs) throws IOException {
        StringBuilder form = new StringBuilder();
        // Joins name=value pairs with &, encoding each side as UTF-8; for example name "A B" and
        // score "10" give name=A+B&score=10. A null value makes URLEncoder.encode throw.
        for (NameValuePair pair : pairs) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        // \A matches only at the start of input, so the Scanner returns all the text as one token;
        // an empty body makes next() throw NoSuchElementException.
        return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
