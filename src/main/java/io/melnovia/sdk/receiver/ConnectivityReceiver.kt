/*
 * Turns connectivity and power broadcasts into listener callbacks. The two listeners live in
 * companion fields, so every receiver instance forwards to whichever listener was set last, and a
 * null listener drops the event. Connectivity events carry a fresh availability check made by
 * isNetworkAvailable, not data from the intent. The owner registers the receiver dynamically; this
 * class does no registering.
 */
package io.melnovia.sdk.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import io.melnovia.sdk.listener.FlagCallback
import io.melnovia.sdk.listener.FlagListener

class ConnectivityReceiver : BroadcastReceiver() {

    companion object {
        private val TAG = "TAG:: ${ConnectivityReceiver::class.java.simpleName}"

        /**
         * Being static, a listener stored here stays reachable until it is replaced or set to
         * null.
         */
        private var connectionListener: FlagListener? = null
        private var powerListener: FlagCallback? = null

        fun setConnectionListener(connectionListener: FlagListener?) {
            ConnectivityReceiver.connectionListener = connectionListener
        }

        fun setPowerListener(powerListener: FlagCallback?) {
            ConnectivityReceiver.powerListener = powerListener
        }
    }


    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network?
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            network = connectivityManager.activeNetwork
            if (network == null) return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            // Any of three transports, or the INTERNET capability, counts. A Wi-Fi network without
            // internet access still reports true, so this tells whether a link exists, not whether
            // the internet is reachable.
            if (networkCapabilities == null) false
            else (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
        } else {
            // Before API 23, a network that is still connecting counts as available too.
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnectedOrConnecting
        }
    }

    override fun onReceive(context: Context, intent: Intent) {

        // Any other action is ignored.
        when (intent.action) {
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                connectionListener?.onNetworkConnectionChanged(isNetworkAvailable(context))
            }
            Intent.ACTION_POWER_CONNECTED -> {
                powerListener?.onPlugInChanged(true)
            }
            Intent.ACTION_POWER_DISCONNECTED -> {
                powerListener?.onPlugInChanged(false)
            }
        }

    }
}
