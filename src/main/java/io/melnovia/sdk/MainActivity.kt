package io.melnovia.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import io.melnovia.sdk.service.EndlessService

/**
 * Launcher activity: sends EndlessService its "start" action. The notification opens it too.
 */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContextCompat.startForegroundService(this, Intent(this, EndlessService::class.java).setAction("start"))
    }
}
