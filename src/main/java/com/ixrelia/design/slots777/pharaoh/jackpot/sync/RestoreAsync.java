/*
 * Looks up this device's player record by IMEI in the background and restores its id and name into
 * Session. The reply must be a JSON array, and only its first element is read.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.ixrelia.design.slots777.pharaoh.jackpot.utils.Session;
import com.ixrelia.design.slots777.pharaoh.jackpot.utils.Utils;

import org.json.JSONArray;

public class RestoreAsync extends AsyncTask<Void, Void, Void> {

    private Utils mUtils;

    public RestoreAsync(Context context) {
        mUtils = new Utils(context);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JSONArray json = (JSONArray) new JSONParser().getJSONfromUrl(
                    Urls.getAllPlayersUrl() + "/" + mUtils.getIMEINo(), JSONParser.Type.GET);
            if (json != null) {
                // An empty array makes getJSONObject(0) throw; the catch prints it and leaves
                // Session unchanged.
                String id = json.getJSONObject(0).getString(AllPlayers.ID);
                String name = json.getJSONObject(0).getString(AllPlayers.NAME);
                Session.setName(name);
                Session.setId(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
