/*
 * Starts a fresh in-process server for every test and sets the acc369.server system property to
 * its base URL. After the test it stops the server, once pending replies have settled and the
 * loading dialog is gone. Subclasses read SMS codes from the server's store (bindMobile) and read
 * stored records (record, newest) to check what the app sent.
 */
package testutil;

import app.databinding2.VerifyMsgCodeBinding;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltano.acc369school.ui.user.BindMobileActivity;

import org.junit.After;
import org.junit.Before;

import server.Server;
import util.LoadingDialogUtil;

/** Base of the tests that talk to the stand-in server: starts it in-process before each test, stops it after. */
public abstract class ServerTest {
    protected Server server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so no store contents carry over from one test to the next.
        server = new Server(0).start();
        // Set in @Before, so it is in place before any screen the test builds.
        System.setProperty("acc369.server", server.getBaseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // Replies still on their way land in this test, not in the next one's looper.
        Wait.settle(200);
        // The loading dialog is one static for the process: one left showing breaks the next test's screens.
        LoadingDialogUtil.dismiss();
        server.stop();
    }

    /** Binds the mobile on the bind screen with the SMS code the server sent for it, and confirms. */
    protected void bindMobile(BindMobileActivity screen, String mobile) throws Exception {
        VerifyMsgCodeBinding b = screen.getContentViewBinding();
        b.usernameEdit.setText(mobile);
        b.sendMsgCodeButton.performClick();
        // Waits until the store holds a code for the mobile under type b, then types that exact
        // code.
        Wait.until("the SMS code", () -> server.getStore().smsCode(mobile, "b") != null);
        b.msgCodeEdit.setText(server.getStore().smsCode(mobile, "b"));
        b.confirmButton.performClick();
    }

    /** The record the server stores in the table with the field of that value; null when there is none. */
    protected JsonObject record(String table, String field, String value) {
        for (JsonElement e : server.getStore().table(table)) {
            // Returns the first record in table order whose field equals the value.
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's newest record in the table with the field of that value; an empty object when there is none. */
    protected JsonObject newest(String table, String field, String value, long userId) {
        JsonObject found = new JsonObject();
        for (JsonElement e : server.getStore().table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(o.get(field).getAsString()) && o.get("userId").getAsLong() == userId) {
                // Later matches replace earlier ones, so the last match in table order wins.
                found = o;
            }
        }
        return found;
    }
}
