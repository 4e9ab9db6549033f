/*
 * Publishes the device's connection state as LiveData of ConnectionModel while the LiveData has
 * active observers. onActive registers a broadcast receiver for connectivity changes, and
 * onInactive unregisters it. Each broadcast reads the active network from ConnectivityManager and
 * posts a new ConnectionModel with type 0.
 */
package com.vallevik.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.LiveData

class ConnectionLiveData(private val context: Context) : LiveData<ConnectionModel>() {


    /**
     * Runs on each connectivity broadcast. postValue lets observers receive the result on the main
     * thread.
     */
    private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                var isConnected = false
                    val cm =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // A null active network leaves isConnected false, so having no network at all
                    // is posted as disconnected.
                    val info = cm.activeNetworkInfo
                    if (info != null) {
                        isConnected = info.isConnectedOrConnecting
                    }
                    postValue(ConnectionModel(0, isConnected))
                    Log.i("ConnectivityCheck", "below N -> connectivityManager $isConnected")

            } catch (w: Exception) {
                // Any exception while reading the network state is posted as connected rather than
                // left without a value.
                postValue(ConnectionModel(0, true))
            }
        }
    }

    override fun onActive() {
        super.onActive()
        Log.i("ConnectivityCheck", "register")
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // The receiver stays registered only while observers are active, and onInactive removes
        // it.
        context.registerReceiver(networkReceiver, intentFilter)
    }

    override fun onInactive() {
        Log.i("ConnectivityCheck", "unRegister")
        context.unregisterReceiver(networkReceiver)
        super.onInactive()
    }

}
