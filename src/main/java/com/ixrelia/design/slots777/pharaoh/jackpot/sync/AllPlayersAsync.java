/*
 * Loads the leaderboard off the UI thread and fills a ListView with it. doInBackground fetches the
 * array through LeaderBoard and converts it with AllPlayers. onPostExecute then runs on the UI
 * thread, installs a LeaderBoardAdapter and closes the progress dialog the caller showed.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import com.ixrelia.design.slots777.pharaoh.jackpot.adapters.LeaderBoardAdapter;

import java.util.List;

import org.json.JSONArray;

public class AllPlayersAsync extends AsyncTask<Void, Void, List<Player>> {

    private ListView mListView;
    private Activity mActivity;
    private ProgressDialog mProgressDialog;

    public AllPlayersAsync(Activity activity, ListView listView, ProgressDialog progressDialog) {
        mActivity = activity;
        mListView = listView;
        mProgressDialog = progressDialog;
    }

    @Override
    protected List<Player> doInBackground(Void... params) {
        List<Player> players = null;
        try {
            // Any failure while fetching or parsing is swallowed and leaves players null.
            JSONArray json = new LeaderBoard().getAllPlayers();
            players = new AllPlayers(json).getPlayers();
        } catch (Exception e) {
        }
        return players;
    }

    @Override
    protected void onPostExecute(List<Player> players) {
        super.onPostExecute(players);
        if (players != null) {
            mListView.setAdapter(new LeaderBoardAdapter(mActivity, players));
        }
        // Dismissed whether or not a list arrived, so the non-cancelable progress dialog does not
        // stay up after a failed load.
        mProgressDialog.dismiss();
    }

}
