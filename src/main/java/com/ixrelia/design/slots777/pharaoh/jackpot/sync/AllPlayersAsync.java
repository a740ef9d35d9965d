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
        List<Player> mPlayers = null;
        try {
            JSONArray json = new LeaderBoard().getAllPlayers();
            mPlayers = new AllPlayers(json).getPlayers();
        } catch (Exception e) {
        }
        return mPlayers;
    }

    @Override
    protected void onPostExecute(List<Player> mPlayers) {
        super.onPostExecute(mPlayers);
        if (mPlayers != null) {
            mListView.setAdapter(new LeaderBoardAdapter(mActivity, mPlayers));
        }
        mProgressDialog.dismiss();
    }

}
