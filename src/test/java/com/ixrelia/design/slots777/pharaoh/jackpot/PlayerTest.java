/*
 * Checks player registration through the leaderboard dialog, plus the score and restore tasks,
 * against the local server. enterName taps the name label, types into the edit field, sends
 * IME_ACTION_DONE and flushes tasks. players reads the stored list back through LeaderBoard and
 * AllPlayers. The cases cover a new name followed by a rename for the same IMEI, a name held by
 * another IMEI, a blank name, posting credits with RecordAsync, and restoring or keeping the
 * session on start.
 */
package com.ixrelia.design.slots777.pharaoh.jackpot;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrelia.design.slots777.pharaoh.R;
import com.ixrelia.design.slots777.pharaoh.jackpot.sync.AllPlayers;
import com.ixrelia.design.slots777.pharaoh.jackpot.sync.LeaderBoard;
import com.ixrelia.design.slots777.pharaoh.jackpot.sync.Player;
import com.ixrelia.design.slots777.pharaoh.jackpot.sync.RecordAsync;
import com.ixrelia.design.slots777.pharaoh.jackpot.utils.Session;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlayerTest extends AppTest {

    private TextView mTxtName;
    private EditText mEditName;

    private void openDialog() throws Exception {
        AlertDialog dialog = openLeaderboard(start());
        mTxtName = dialog.findViewById(R.id.txt_name);
        mEditName = dialog.findViewById(R.id.edit_name);
    }

    private void enterName(String name) throws Exception {
        mTxtName.performClick();
        // The tap must swap the label for the edit field before any text is typed.
        assertEquals(View.VISIBLE, mEditName.getVisibility());
        mEditName.setText(name);
        // onEditorAction with DONE calls the field's editor-action listener as the keyboard would.
        mEditName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        finishTasks();
    }

    private List<Player> players() {
        // Reads straight from the server rather than the dialog, so asserts see what was actually
        // stored.
        return new AllPlayers(new LeaderBoard().getAllPlayers()).getPlayers();
    }

    @Test
    public void enteredNameIsRegisteredThenReplaced() throws Exception {
        openDialog();
        enterName("Ramses");
        assertEquals(View.VISIBLE, mTxtName.getVisibility());
        assertEquals(View.GONE, mEditName.getVisibility());
        assertEquals("Ramses", mTxtName.getText().toString());
        assertEquals("Player name updated!", ShadowToast.getTextOfLatestToast());
        assertEquals("Ramses", Session.getName());
        // The id that the server gave the new record must end up in Session.
        assertEquals(players().get(0).id, Session.getId());
        enterName("Nefertari");
        // Still one player: a second name from the same IMEI updates the stored record instead of
        // adding one.
        assertEquals(1, players().size());
        assertEquals("Nefertari", players().get(0).name);
        assertEquals("Nefertari", Session.getName());
    }

    @Test
    public void takenNameIsRefused() throws Exception {
        // Cleo belongs to IMEI 111, not this device, so the server refuses the name with message
        // 0.
        post("Cleo", 10, "111");
        openDialog();
        enterName("Cleo");
        assertEquals("Name already taken!", mEditName.getError().toString());
        assertEquals("", Session.getName());
    }

    @Test
    public void blankNameSendsNothing() throws Exception {
        openDialog();
        // Whitespace only: the edit field is expected to close, the prompt to return and nothing
        // to be posted.
        enterName("  ");
        assertEquals(View.GONE, mEditName.getVisibility());
        assertEquals(View.VISIBLE, mTxtName.getVisibility());
        assertEquals("Tap to enter name", mTxtName.getText().toString());
        assertEquals(0, players().size());
    }

    @Test
    public void scoreIsPostedAndRanked() throws Exception {
        post("Bob", 500, "111");
        // This device starts at 10, below Bob's 500; after RecordAsync posts credits of 900 it is
        // expected to lead.
        post("Me", 10, IMEI);
        MainActivity activity = start();
        Session.setCredits(900);
        new RecordAsync(activity).execute();
        finishTasks();
        assertEquals("Me", players().get(0).name);
        // Delta 0 because score is compared as a double.
        assertEquals(900, players().get(0).score, 0);
    }

    @Test
    public void startRestoresPlayerByImei() throws Exception {
        // Only the server knows this name; the restore by IMEI on start must copy it and the id
        // into Session before the dialog opens.
        post("Cleo", 10, IMEI);
        openDialog();
        assertEquals("Cleo", Session.getName());
        assertEquals(players().get(0).id, Session.getId());
        assertEquals("Cleo", mTxtName.getText().toString());
    }

    @Test
    public void startWithoutPlayerOnServerKeepsSession() throws Exception {
        // Both starts find no player for this IMEI on the empty server, and the values set by hand
        // in between must survive the second start.
        start();
        Session.setName("Zed");
        Session.setId("z1");
        start();
        assertEquals("Zed", Session.getName());
        assertEquals("z1", Session.getId());
    }
}
