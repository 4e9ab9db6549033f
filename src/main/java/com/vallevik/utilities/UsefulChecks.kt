/*
 * A process-wide field holds at most one dialog reference at a time. Showing is skipped while that
 * dialog is still visible, and dismissing clears the field. isConnectedToInternet reads the active
 * network's connected state.
 */
package com.vallevik.utilities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.LayoutInflater
import com.vallevik.databinding.ActivityInternetConnectionDialogBinding

/**
 * The network check and the "no internet" dialog (activity_internet_connection_dialog, whose
 * internet_settings link opens the system's network settings).
 */
object UsefulChecks {

    /**
     * This keeps the dialog, and through it the context it was built with, until
     * dismissInternetConnectionDialog runs.
     */
    private var internetDialog: Dialog? = null

    @Suppress("DEPRECATION")
    fun isConnectedToInternet(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the info is null, so the comparison yields false.
        return cm.activeNetworkInfo?.isConnected == true
    }

    /**
     * Shows the dialog unless it is already showing.
     */
    fun showInternetConnectionDialog(context: Context) {
        // If the dialog was closed some other way, isShowing is false and a new dialog replaces
        // the old reference.
        if (internetDialog?.isShowing == true) return
        val binding = ActivityInternetConnectionDialogBinding.inflate(LayoutInflater.from(context))
        binding.internetSettings.setOnClickListener {
            context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
        internetDialog = Dialog(context).apply {
            setContentView(binding.root)
            show()
        }
    }

    fun dismissInternetConnectionDialog(context: Context) {
        internetDialog?.dismiss()
        internetDialog = null
    }
}
