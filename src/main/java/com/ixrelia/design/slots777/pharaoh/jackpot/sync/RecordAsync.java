/*
 * Submits the player's name, current credits and device IMEI to the players endpoint in the
 * background and reports whether the name was accepted. doInBackground judges success from the
 * server reply and stores the returned id and name in Session. onPostExecute updates the name
 * views, but only when the task was built with them.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrelia.design.slots777.pharaoh.jackpot.utils.Session;
import com.ixrelia.design.slots777.pharaoh.jackpot.utils.Utils;

import org.json.JSONObject;

public class RecordAsync extends AsyncTask<String, Void, Boolean> {

    private Activity mActivity;
    private TextView mTextView;
    private EditText mEditText;

    public RecordAsync(Activity activity) {
        mActivity = activity;
    }

    public RecordAsync(Activity activity, TextView textView, EditText editText) {
        mActivity = activity;
        mTextView = textView;
        mEditText = editText;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean added = false;
        String name = null;
        try {
            // With no argument this throws and name stays null. The request then falls back to the
            // stored session name, and the message checks below cannot mark success.
            name = params[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject response = null;
            String res = new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(),
                    new Player().mapPlayer(name == null ? Session.getName() : name,
                            Session.getCredits() + "", new Utils(mActivity).getIMEINo()));
            try {
                // A JSON reply that carries an _id counts as success, and both the id and the
                // submitted name are stored.
                response = new JSONObject(res);
                String id = response.getString(AllPlayers.ID);
                Session.setId(id);
                Session.setName(name);
                added = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (response.getString("message").contains("1") && name != null) {
                    Session.setName(name);
                    added = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reached when the reply is not JSON or has no message field; a plain body of
                // exactly 1 then also counts as success.
                if (res.equals("1") && name != null) {
                    Session.setName(name);
                    added = true;
                }
            }
            System.out.println("add player: " + res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return added;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (mTextView != null) {
            // False is shown as a taken name on the edit field, which stays visible so the player
            // can try again.
            if (!result) {
                mEditText.setError("Name already taken!");
                mEditText.requestFocus();
            } else {
                Toast.makeText(mActivity, "Player name updated!", Toast.LENGTH_LONG).show();
                mEditText.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(Session.getName());
            }
        }
    }
}
