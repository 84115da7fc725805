/*
 * Stand-in for the Facebook SDK's GameRequestDialog (a sign-in service's requests, not here). show
 * starts Facebook's request activity (action "com.facebook.GAME_REQUEST", the recipients in the
 * extra "to", none for its own friend picker) for a result. That activity answers RESULT_OK with the
 * extras "request" and "to" (the recipients) for a sent request, RESULT_CANCELED for a cancel, and
 * anything else for an error; the answer reaches the callback through the CallbackManager.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

public class GameRequestDialog {
    private static final int REQUEST_CODE = 0xfb02;

    private final Activity activity;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("request")) {
                    callback.onSuccess(new Result(data.getStringArrayListExtra("to")));
                } else {
                    callback.onError(new FacebookException("Request failed"));
                }
            }
        });
    }

    public void show(GameRequestContent content) {
        Intent intent = new Intent("com.facebook.GAME_REQUEST");
        if (content.getRecipients() != null) {
            intent.putStringArrayListExtra("to", new ArrayList<String>(content.getRecipients()));
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static class Result {
        private final List<String> requestRecipients;

        Result(List<String> requestRecipients) {
            this.requestRecipients = requestRecipients;
        }

        public List<String> getRequestRecipients() {
            return requestRecipients;
        }
    }
}
