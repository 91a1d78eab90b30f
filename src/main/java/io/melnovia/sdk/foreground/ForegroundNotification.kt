/*
 * Builds the notification that a foreground service shows, and on Android O and later creates its
 * channel first. A tap opens an activity named by the package name plus a value from StringHolder,
 * asked of ServiceHelper, or else the package's launch intent. Title, text and large icon come
 * from the AppPrefs notification info, and string and drawable resources fill any field that is
 * null. The channel is created on every call, and creating it again with the same id is allowed by
 * NotificationManager.
 */
package io.melnovia.sdk.foreground

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import io.melnovia.sdk.DrawableIds
import io.melnovia.sdk.MipmapIds
import io.melnovia.sdk.StringIds

object ForegroundNotification {
    private val tag = "TAG:: ${ForegroundNotification::class.java.simpleName}"

    fun createNotification(context: Context): Notification {

        Log.i(tag, "createFGNotification: >>>>>> ")

        // Channels exist only from API 26; below that, the channel id given to the builder is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannelId = "channel_id_melnovia_service"
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                notificationChannelId,
                context.getString(StringIds.notification_channel),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            channel.enableVibration(false)
            channel.vibrationPattern = longArrayOf(0)
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }

        // For example, package "com.example.app" with value "HomeActivity" gives
        // "com.example.app.HomeActivity".
        val canonicalName = "${context.packageName}.${StringHolder.getValue()}"
        Log.i(tag, "createFGNotification: canonicalName >>>>>> $canonicalName")
        // Falls back to StartActivity or MainActivity in the same package, and is null when none
        // of them exists.
        val activityClass = ServiceHelper.loadActivityClass(context, canonicalName)

        var notificationIntent = if (activityClass == null) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        } else Intent(context, activityClass)

        // If neither a class nor a launch intent is found, the intent stays null, these two lines
        // do nothing and the notification gets no content intent.
        notificationIntent?.action = "action_fg_notification"
        // NEW_TASK is needed to start an activity from a non-activity context; with CLEAR_TASK,
        // any existing task of the app is replaced by a fresh one.
        notificationIntent?.flags= Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // Must match the channel id created above, since on API 26 and later a notification needs
        // an existing channel.
        val builder = NotificationCompat.Builder(context, "channel_id_melnovia_service")
        // A null intent leaves pendingIntent null, so setContentIntent gets null and a tap opens
        // nothing.
        val pendingIntent: PendingIntent? = notificationIntent?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_MUTABLE) }

        val notificationInfo = AppPrefs.instance.getNotificationInfo(context)

        var title = notificationInfo.title
        // Only null falls back; an empty stored title is kept as it is.
        if (title == null) title = context.getString(StringIds.notification_title)

        var subTitle = notificationInfo.description
        if (subTitle == null) subTitle = context.getString(StringIds.notification_message)

        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle(title)
        bigTextStyle.bigText(subTitle)

        val resources = context.resources
        // The stored value is used as a resource id. decodeResource yields null for resources it
        // cannot decode to a bitmap, and a null large icon is just not shown.
        val largeIcon = notificationInfo.largeIcon ?: DrawableIds.ic_launcher
        val largeIconBitmap = BitmapFactory.decodeResource(resources, largeIcon)

        builder.setContentTitle(title)
        builder.setContentText(subTitle)
        // The small icon is always the launcher mipmap, whatever the stored notification info
        // holds.
        builder.setSmallIcon(MipmapIds.ic_launcher)
        builder.setLargeIcon(largeIconBitmap)
        builder.setStyle(bigTextStyle)
        builder.setContentIntent(pendingIntent)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        return builder.build()


    }

}
