package app.polis.intervaltimer

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import logging.LogcatLogger
import logging.Logs
import logging.a_2

@HiltAndroidApp
class App : app.di.GeneratedApplication() {

    override fun onCreate() {
        super.onCreate()
        Logs.plant(LogcatLogger())
        a_2.a.a("Create Interval Timer Application")
    }
}
