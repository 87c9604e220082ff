/*
 * Each subclass fetches inside onNetworkChanged. That method is called with the connectivity at
 * that moment, on every non-sticky connectivity broadcast while the screen is resumed, and on
 * every tap of retry. The receiver is registered in onResume and removed in onPause, so a paused
 * screen starts no fetch.
 */
package com.galrivo.cricket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import com.galrivo.cricket.adapters.Connection;

/**
 * The shared frame for screens that fetch their data: the retry and error views, and a new fetch
 * through onNetworkChanged on a connectivity change or a tap on retry.
 */
public abstract class BaseActivity extends HomeBaseActivity {

    /**
     * Starts false, and nothing in this class changes it.
     */
    protected boolean isLoaded = false;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registering for CONNECTIVITY_ACTION redelivers the last sticky broadcast at once.
            // Skipping that delivery keeps every onResume from starting a fetch of its own.
            if (!isInitialStickyBroadcast()) {
                onNetworkChanged(Connection.isConnected(context));
            }
        }
    };

    protected abstract void onNetworkChanged(Boolean hasNetwork);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // retrybtn is usable here because super.onCreate has already bound the views. Connectivity
        // is read at tap time, not at creation.
        retrybtn.setOnClickListener(v -> onNetworkChanged(Connection.isConnected(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(networkReceiver);
        super.onPause();
    }

    protected void showError() {
        retrybtn.setVisibility(View.VISIBLE);
    }

    protected void hideError() {
        retrybtn.setVisibility(View.GONE);
    }

    protected void showErrorText() {
        error_txt.setVisibility(View.VISIBLE);
    }

    protected void hideErrorText() {
        error_txt.setVisibility(View.GONE);
    }
}
