package testutil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;

import server.Server;
import util.LoadingDialogUtil;

/** Base of the tests that talk to the stand-in server: starts it in-process before each test, stops it after. */
public abstract class ServerTest {
    protected Server server;

    @Before
    public void startServer() throws Exception {
        server = new Server(0).start();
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

    /** The record the server stores in the table with the field of that value; null when there is none. */
    protected JsonObject record(String table, String field, String value) {
        for (JsonElement e : server.getStore().table(table)) {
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
                found = o;
            }
        }
        return found;
    }
}
