// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics) FirebaseAnalytics: keeps the user id and logs events locally.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void logEvent(String name, Bundle params) {
        // Events only go to Logcat in this stub, whereas Firebase Analytics uploads them.
        Log.d("FirebaseAnalytics", "event " + name + " user " + userId + " " + params);
    }
}
