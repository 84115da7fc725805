/*
 * Stand-in for the Facebook SDK's GraphRequest (a sign-in service, not here). It asks no server: a
 * request for a path ("me", or a user id and "/friends") is answered, on the calling thread, with the
 * JSON that a run registered for that path with setAnswer, and with an error for a path that has
 * none, as when offline. Parameters are not read.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {
    private static final Map<String, JSONObject> answers = new HashMap<String, JSONObject>();

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final String graphPath;
    private final Callback callback;

    private GraphRequest(String graphPath, Callback callback) {
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static void setAnswer(String graphPath, JSONObject answer) {
        answers.put(graphPath, answer);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest("me", new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(graphPath, callback);
    }

    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        JSONObject answer = answers.get(graphPath);
        callback.onCompleted(new GraphResponse(answer,
                answer == null ? new FacebookRequestError() : null));
    }
}
