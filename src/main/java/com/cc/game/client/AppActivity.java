/*
 * Game activity that publishes itself for ZYWebView to post UI-thread work through, and connects
 * one Facebook callback manager to FacebookServiceAndroid and to activity results.
 */
package com.cc.game.client;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.go3k.utilities.ZYWebView;

/**
 * The game's activity: joins the web view and the Facebook service to it.
 */
public class AppActivity extends Cocos2dxActivity {
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything can post to the UI thread through ZYWebView.
        ZYWebView.activity = this;
        callbackManager = CallbackManager.Factory.create();
        FacebookServiceAndroid.init(this, callbackManager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that Facebook login and dialog results reach the callbacks registered on
        // this manager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
