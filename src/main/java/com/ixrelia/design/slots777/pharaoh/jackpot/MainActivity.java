/*
 * Sets up the main screen. It initialises Session with this activity and starts a RestoreAsync
 * task only when NetworkManager reports a connection. It shows the current bet on txt_bet and
 * passes taps on it to Session.setBet. A tap on btn_leaderboard opens the leaderboard through
 * Dialog.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrelia.design.slots777.pharaoh.R;
import com.ixrelia.design.slots777.pharaoh.jackpot.sync.NetworkManager;
import com.ixrelia.design.slots777.pharaoh.jackpot.sync.RestoreAsync;
import com.ixrelia.design.slots777.pharaoh.jackpot.utils.Dialog;
import com.ixrelia.design.slots777.pharaoh.jackpot.utils.Session;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Session.init(this);
        // Offline, no restore is started, so the screen opens with whatever Session already holds.
        if (NetworkManager.isConnected(this)) {
            new RestoreAsync(this).execute();
        }
        final TextView txtBet = findViewById(R.id.txt_bet);
        txtBet.setText(Session.getBet() + "");
        txtBet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Session.setBet(txtBet);
            }
        });
        findViewById(R.id.btn_leaderboard).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new Dialog(MainActivity.this).showLeaderboard();
            }
        });
    }
}
