package com.syneren.physicalinventory.jobs.system;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import okhttp3.Request;

/**
 * Test steps shared by the system jobs: what the web console would do on the backend (an enterprise
 * setting, a document made elsewhere), sent with the logged-in app's own client, and looks at screens.
 */
final class Stand {

    private Stand() {
    }


    /** Sets an enterprise setting as the web console would (the app only reads them). */
    static void setting(String name, String value) {
        for (JsonObject s : Backend.records("settings")) {
            if (name.equals(s.get("name").getAsString())) {
                s.addProperty("value", value);
            }
        }
    }

    /** POSTs a JSON body to the open API with the logged-in session; returns the answer. */
    static JsonObject post(AppHost host, String path, String json) {
        final String[] out = new String[1];
        String url = "https://" + SharedPreferencesUtil.getOpenSererUrl(host.app()) + path;
        OkHttp3ClientManager.postAsyn(host.app(), url, json, new OkHttp3MyResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                out[0] = "{\"error\":\"" + e + "\"}";
            }

            @Override
            public void onResponse(boolean success, String response) {
                out[0] = response;
            }
        }, Stand.class);
        host.idleUntil(() -> out[0] != null, 8000);
        assertNotNull("the stand-in answers " + path, out[0]);
        return new JsonParser().parse(out[0]).getAsJsonObject();
    }

    /** Whether a shown TextView of the activity contains the text. */
    static boolean shows(Activity a, String text) {
        return a != null && shows(a.getWindow().getDecorView(), text);
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row (child of a list or recycler view) that shows the text, or null. */
    static View row(View v, String text) {
        if (v instanceof android.widget.AdapterView || v instanceof androidx.recyclerview.widget.RecyclerView) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return g.getChildAt(i);
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = row(g.getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Clicks the first shown TextView whose text is exactly the given one; false if none. */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().trim().equals(text)) {
            View c = v;
            while (c != null && !c.hasOnClickListeners()) {
                c = c.getParent() instanceof View ? (View) c.getParent() : null;
            }
            if (c == null) {
                return false;
            }
            Views.tap(c);
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
