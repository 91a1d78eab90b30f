/*
 * A started service that makes itself foreground when created. On a "start" command it holds a
 * partial wake lock and registers ConnectivityReceiver for connectivity and power broadcasts;
 * "stop" undoes both and stops the service. isServiceStarted guards against repeated starts and
 * decides whether the receiver must be unregistered. START_STICKY, and an alarm set when the task
 * is removed, both bring the service back, while ServiceStateUtils records STARTED or STOPPED. The
 * service is also both receiver listeners, and its callbacks only log.
 */
package io.melnovia.sdk.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.IBinder
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import io.melnovia.sdk.foreground.AppPrefs
import io.melnovia.sdk.foreground.ForegroundNotification
import io.melnovia.sdk.foreground.ServiceState
import io.melnovia.sdk.foreground.ServiceStateUtils
import io.melnovia.sdk.listener.FlagCallback
import io.melnovia.sdk.listener.FlagListener
import io.melnovia.sdk.receiver.ConnectivityReceiver

class EndlessService : Service(), FlagListener, FlagCallback {
    private val tag = "TAG:: ${EndlessService::class.java.simpleName}"

    /**
     * Acquired with no timeout in startService and released only in stopService.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Each instance starts false. A sticky restart delivers a null intent, which does not call
     * startService, so it leaves this false, with no receiver registered and no wake lock held.
     */
    private var isServiceStarted = false
    private var connectivityReceiver: ConnectivityReceiver? = null

    override fun onNetworkConnectionChanged(isInternetAvailable: Boolean) {
        Log.e(tag, "onNetworkConnectionChanged: >>>>>>> $isInternetAvailable")
    }

    override fun onPlugInChanged(isPowerConnected: Boolean) {
        Log.e(tag, "onPlugInChanged: >>>>>>> $isPowerConnected")
    }

    override fun onBind(intent: Intent): IBinder? {
        Log.e(tag, "onBind: >>>>> Some component want to bind with the service ")
        // Returning null means binding is not supported.
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // Must run before createNotification below, which reads notification info from AppPrefs.
        AppPrefs.instance.init(this)

        Log.e(tag, "onCreate:: >>>>>>> The service has been created")
        connectivityReceiver = ConnectivityReceiver()
        ConnectivityReceiver.setConnectionListener(this)
        ConnectivityReceiver.setPowerListener(this)
        // Done in onCreate, so every start is promoted to foreground before any command is
        // handled. The id must not be zero.
        startForeground(1, ForegroundNotification.createNotification(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(tag, "onDestroy:: >>>>>>> The service has been destroyed")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e(tag, "onStartCommand: onStartCommand executed with startId: $startId")
        if (intent != null) {
            val action = intent.action
            Log.e(tag, "onStartCommand: using an intent with action: $action")
            when (action) {
                "start" -> startService()
                "stop" -> stopService()
                else -> Log.e(
                    tag,
                    "This should never happen. No action in the received intent"
                )
            }
        } else {
            Log.e(
                tag,
                "onStartCommand:: with a null intent. It has been probably restarted by the system."
            )
        }
        // After the system kills the service, it recreates it and calls this with a null intent,
        // which reaches the logging branch above.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        Log.e(tag, "onTaskRemoved: >>>>>>>> ")
        val restartServiceIntent = Intent(applicationContext, EndlessService::class.java).also {
            it.action = "start"
            // setPackage keeps the restart intent inside this app.
            it.setPackage(packageName)
        }

        val restartServicePendingIntent: PendingIntent =
            PendingIntent.getService(this, 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT)
        val alarmService: AlarmManager =
            applicationContext.getSystemService(ALARM_SERVICE) as AlarmManager
        // ELAPSED_REALTIME does not wake the device. The alarm is due about 1000 ms from now and,
        // from API 19, may be delivered later.
        alarmService.set(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + 1000,
            restartServicePendingIntent
        )
    }

    private fun startService() {
        Log.e(tag, "startService: isServiceStarted >>>>>>> $isServiceStarted")

        // A repeated "start" returns here, so the receiver is not registered twice and no second
        // wake lock is taken.
        if (isServiceStarted) {
            return
        } else {
            Log.e(tag, "startService >>>>> Starting the foreground service task")
            isServiceStarted = true
            ServiceStateUtils.setServiceState(this, ServiceState.STARTED)
            val powerManager: PowerManager = getSystemService(POWER_SERVICE) as PowerManager
            val lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "EndlessService::lock")
            lock.acquire()
            wakeLock = lock

            // register receivers
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            filter.addAction(Intent.ACTION_POWER_CONNECTED)
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            // The receiver instance comes from onCreate; only this line registers it.
            registerReceiver(connectivityReceiver, filter)
        }
    }

    private fun stopService() {
        Log.e(tag, "stopService >>>>>>>> Stopping the foreground service")

        //unregister receivers, registered only by a "start"
        if (isServiceStarted) unregisterReceiver(connectivityReceiver)

        // Any exception here is logged, and the flag and stored state below are reset anyway.
        try {
            wakeLock?.let {
                if (it.isHeld) {
                    it.release()
                }
            }
            // true also removes the notification.
            stopForeground(true)
            stopSelf()
        } catch (e: Exception) {
            Log.e(tag, "Service stopped without being started: ${e.message}")
        }
        isServiceStarted = false
        ServiceStateUtils.setServiceState(this, ServiceState.STOPPED)
    }


}
