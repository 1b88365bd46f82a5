/*
 * On process start it runs the base setup, then installs a Logcat logger before the first startup
 * log call.
 */
package app.polis.intervaltimer

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import logging.LogcatLogger
import logging.Logs
import logging.Timber

@HiltAndroidApp
class App : app.di.GeneratedApplication() {

    override fun onCreate() {
        super.onCreate()
        Logs.plant(LogcatLogger())
        Timber.d("Create Interval Timer Application")
    }
}
