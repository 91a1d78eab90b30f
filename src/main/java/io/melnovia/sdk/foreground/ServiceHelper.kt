/*
 * Static helpers that find a class by name through reflection and check whether a service is
 * running. loadActivityClass tries the given fully qualified name first and otherwise falls back
 * to findMainActivity, which probes StartActivity and then MainActivity under the package name.
 * Both go through isClassExist, which turns ClassNotFoundException into false. logRunningServices
 * reports isServiceRunning for its one listed service.
 */
package io.melnovia.sdk.foreground

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import io.melnovia.sdk.service.EndlessService

class ServiceHelper {
    companion object {
        private val tag = "TAG:: ${ServiceHelper::class.java.simpleName}"

        fun loadActivityClass(context: Context, className: String): Class<*>? {
            return if (isClassExist(className)) {
                Class.forName(className)
            } else {
                findMainActivity(context)
            }
        }

        fun logRunningServices(context: Context) {
            val serviceList = listOf(EndlessService::class.java)

            serviceList.forEach {
                Log.e(tag, "checkRunningServices: ${it.simpleName} >>>>>>>>>>> ${isServiceRunning(context, it)}")
            }
        }

        fun findMainActivity(context: Context): Class<*>? {
            // Order matters: StartActivity wins when both classes exist.
            val activitiesToCheck = listOf("StartActivity", "MainActivity")
            for (activityName in activitiesToCheck) {
                val canonicalName = "${context.packageName}.$activityName"
                if (isClassExist(canonicalName)) return Class.forName(canonicalName)
            }
            return null
        }

        /**
         * Only ClassNotFoundException is caught. Class.forName also initializes the class, so an
         * initializer failure propagates to the caller.
         */
        fun isClassExist(className: String): Boolean {
            return try {
                Class.forName(className)
                true
            } catch (e: ClassNotFoundException) {
                Log.e(tag, "isClassExist: Exception >>>> $e")
                false
            }
        }

        fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Matches on the class name only, and MAX_VALUE puts no cap on the list. From API 26
            // this deprecated call returns only the caller's own services.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }
    }

}
