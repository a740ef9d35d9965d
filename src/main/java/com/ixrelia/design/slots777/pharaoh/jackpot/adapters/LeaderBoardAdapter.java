/*
 * Shows Player rows in the leaderboard, one row_player layout per entry with rank, name and score.
 * The constructor numbers the players by list position, so the list must already be in rank order.
 * It also writes this device's rank into Dialog's shared mTxtRank view. getView then only fills a
 * recycled or newly inflated row.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixrelia.design.slots777.pharaoh.R;
import com.ixrelia.design.slots777.pharaoh.jackpot.sync.Player;
import com.ixrelia.design.slots777.pharaoh.jackpot.utils.Constants;
import com.ixrelia.design.slots777.pharaoh.jackpot.utils.Dialog;
import com.ixrelia.design.slots777.pharaoh.jackpot.utils.Session;

import java.text.DecimalFormat;
import java.util.List;

public class LeaderBoardAdapter extends ArrayAdapter<Player> {

    private Activity mActivity;
    /**
     * The pattern comes from Constants.NUMBER_FORMAT; the tests expect thousands grouping such as
     * 40,000.
     */
    private DecimalFormat mFormat = new DecimalFormat(Constants.NUMBER_FORMAT);

    public LeaderBoardAdapter(Activity activity, List<Player> players) {
        super(activity, R.layout.row_player, players);
        mActivity = activity;
        // Example: Cleo, Bob, Me in that order get ranks 1, 2 and 3, and if Me's id equals
        // Session.getId(), mTxtRank shows 3. The rank is written into the given Player objects
        // themselves.
        for (int i = 0; i < players.size(); i++) {
            players.get(i).rank = i + 1;
            if (players.get(i).id.equals(Session.getId())) {
                Dialog.mTxtRank.setText(String.valueOf(i + 1));
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false so the ListView attaches the row itself, while parent still
            // supplies the layout params; reused views are refilled below.
            convertView = mActivity.getLayoutInflater().inflate(R.layout.row_player, parent, false);
        }
        Player player = getItem(position);
        ((TextView) convertView.findViewById(R.id.row_rank)).setText(String.valueOf(player.rank));
        ((TextView) convertView.findViewById(R.id.row_name)).setText(player.name);
        ((TextView) convertView.findViewById(R.id.row_score)).setText(mFormat.format(player.score));
        return convertView;
    }
}
