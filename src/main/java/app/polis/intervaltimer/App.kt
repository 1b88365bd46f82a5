package app.polis.intervaltimer

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import logging.a_2

@HiltAndroidApp
class App : app.di.GeneratedApplication() {

    override fun onCreate() {
        super.onCreate()
        a_2.a.a("Create Interval Timer Application")
    }
}
