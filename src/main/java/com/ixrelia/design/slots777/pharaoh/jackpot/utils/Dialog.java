/*
 * Builds and shows the leaderboard dialog: the player's name and credit total at the top, with an
 * editable name, and the player list below. Opening it shows a blocking progress dialog and, after
 * a short delay, starts AllPlayersAsync, which fills the list and dismisses that progress dialog.
 * Editing the name passes the new text to RecordAsync, which saves it to Session and refreshes the
 * name label when the server accepts it. Session must be initialised before any of this, and the
 * constructor does that.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrelia.design.slots777.pharaoh.R;
import com.ixrelia.design.slots777.pharaoh.jackpot.sync.AllPlayersAsync;
import com.ixrelia.design.slots777.pharaoh.jackpot.sync.NetworkManager;
import com.ixrelia.design.slots777.pharaoh.jackpot.sync.RecordAsync;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Dialog {

    private Activity mActivity;
    /**
     * Static, so it points at the rank label of the most recently shown leaderboard dialog.
     */
    public static TextView mTxtRank;

    public Dialog(Activity activity) {
        mActivity = activity;
        // Every Session call goes through a static Utils, and initialising it here lets all the
        // Session reads and writes below work.
        Session.init(activity);
    }

    public void showLeaderboard() {
        final ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage(Constants.PLEASE_WAIT);
        // The user cannot cancel it. Only AllPlayersAsync's onPostExecute dismisses it, so it is
        // shown only on the branch that starts that task.
        progressDialog.setCancelable(false);
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        final InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_leaderboard, null);
        final ListView listPlayer = view.findViewById(R.id.list_player);
        final TextView txtName = view.findViewById(R.id.txt_name);
        final TextView txtScore = view.findViewById(R.id.txt_score);
        mTxtRank = view.findViewById(R.id.txt_rank);
        final EditText editName = view.findViewById(R.id.edit_name);
        // An empty stored name means none was ever set, so a tap prompt is shown instead.
        if (Session.getName().equals("")) {
            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
        } else {
            txtName.setText(Session.getName());
        }
        // US grouping shows, for example, 1234567 credits as 1,234,567 whatever the device locale.
        NumberFormat numberFormat = DecimalFormat.getInstance(Locale.US);
        txtScore.setText(numberFormat.format(Session.getCredits()));
        // Tapping the label swaps it for the edit field and forces the soft keyboard up.
        txtName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                txtName.setVisibility(View.GONE);
                editName.setVisibility(View.VISIBLE);
                editName.requestFocus();
                imm.showSoftInput(editName, InputMethodManager.SHOW_FORCED);
            }
        });
        editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A blank entry just restores the label with the stored name or the prompt,
                    // and nothing is sent to the server.
                    if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                        editName.setVisibility(View.GONE);
                        txtName.setVisibility(View.VISIBLE);
                        if (Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else {
                            txtName.setText(Session.getName());
                        }
                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                        handled = true;
                    } else {
                        // With no stored name yet, the label keeps the prompt until RecordAsync
                        // succeeds and sets it; otherwise it shows the typed text at once. The
                        // edit field stays visible until RecordAsync reports back.
                        if (Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else if (!TextUtils.isEmpty(editName.getText().toString().trim())) {
                            txtName.setText(editName.getText().toString().trim());
                        } else {
                            txtName.setText(Session.getName());
                        }
                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                        // Offline, nothing is sent and the typed name is not saved.
                        if (NetworkManager.isConnected(mActivity)) {
                            new RecordAsync(mActivity, txtName, editName).execute(editName
                                    .getText().toString().trim());
                        }
                        handled = true;
                    }

                }
                return handled;
            }
        });
        // Returning false lets the list still receive the touch and scroll normally.
        listPlayer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the name field drops its focus and hides the keyboard
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (editName.isFocused()) {
                        Rect outRect = new Rect();
                        editName.getGlobalVisibleRect(outRect);
                        // Raw coordinates are measured on the screen, which matches the global
                        // rectangle of the edit field.
                        if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                            editName.clearFocus();
                            imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                        }
                    }
                }
                return false;
            }

        });

        editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus while editing follows the same rules as the Done key, so tapping
                // away also submits a non-blank name.
                if (editName.getVisibility() == View.VISIBLE && !hasFocus) {
                    if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                        editName.setVisibility(View.GONE);
                        txtName.setVisibility(View.VISIBLE);
                        if (Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else {
                            txtName.setText(Session.getName());
                        }
                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                    } else {
                        if (Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else if (!TextUtils.isEmpty(editName.getText().toString().trim())) {
                            txtName.setText(editName.getText().toString().trim());
                        } else {
                            txtName.setText(Session.getName());
                        }
                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                        if (NetworkManager.isConnected(mActivity)) {
                            new RecordAsync(mActivity, txtName, editName).execute(editName
                                    .getText().toString().trim());
                        }
                    }
                }
            }
        });
        dialog.setView(view);
        dialog.show();
        // Offline, the list stays empty and the progress dialog is not shown, since nothing would
        // dismiss it.
        if (!NetworkManager.isConnected(mActivity)) {
            Toast.makeText(mActivity, Constants.INTERNET, Toast.LENGTH_LONG).show();
        } else {
            progressDialog.show();
            // The Handler uses the looper of the calling thread, so the task is started on that
            // thread 1500 ms later.
            final Handler handler = new Handler();
            final Runnable r = new Runnable() {

                @Override
                public void run() {
                    new AllPlayersAsync(mActivity, listPlayer, progressDialog)
                            .execute();
                }
            };
            handler.postDelayed(r, 1500);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }
}
