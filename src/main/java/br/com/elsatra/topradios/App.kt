/*
 * Restores the saved day/night theme when the process starts and clears all of the app's
 * notifications when it terminates.
 */
package br.com.elsatra.topradios

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate

class App : Application() {

    private fun applySavedNightMode() {
        val sharedPref = getSharedPreferences("TopRadios", Context.MODE_PRIVATE)
        // The stored int goes to AppCompat unchecked, so whatever writes "NIGHT_MODE" must store
        // one of the MODE_NIGHT_ constants; with no saved value the light theme (MODE_NIGHT_NO) is
        // used.
        AppCompatDelegate.setDefaultNightMode(
            sharedPref.getInt("NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_NO)
        )
    }

    override fun onCreate() {
        super.onCreate()
        Log.i("teste", "onCreate()")
        // Application.onCreate runs before any activity is created, so the first screen already
        // opens with the saved mode.
        applySavedNightMode()
    }

    override fun onTerminate() {
        val notificationManager: NotificationManager = getSystemService(
            NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager.cancelAll()

        Log.i("teste", "onTerminate()")
        super.onTerminate()
    }

    companion object
}
