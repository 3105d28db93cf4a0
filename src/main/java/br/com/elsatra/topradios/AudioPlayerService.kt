/*
 * A bound service that owns one ExoPlayer and its media notification, and keeps the CPU and Wi-Fi
 * awake while streaming. Clients bind, reach the service through LocalBinder, then call getPlayer,
 * which lazily builds the player and a notification manager attached to it. setRadio supplies the
 * station that the description callbacks turn into the notification's title and text. The
 * manager's posted and cancelled callbacks move the service into and out of the foreground.
 * Removing the task or destroying the service releases the player, detaches the notification and
 * frees both locks.
 */
package br.com.elsatra.topradios

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import br.com.elsatra.topradios.modelos.Radio
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class AudioPlayerService : Service(), PlayerNotificationManager.MediaDescriptionAdapter, PlayerNotificationManager.NotificationListener {
    private val binder = LocalBinder()

    /**
     * Returns the service object itself, so it only works for clients in the same process.
     */
    inner class LocalBinder : Binder() {
        fun getService(): AudioPlayerService = this@AudioPlayerService
    }

    // player
    private var playerNotificationManager: PlayerNotificationManager? = null
    /**
     * Null until the first getPlayer call. onTaskRemoved sets it back to null, so the next
     * getPlayer builds a fresh player.
     */
    private var player: SimpleExoPlayer? = null
    private var radio: Radio? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null

    override fun onCreate() {
        super.onCreate()
        Log.i("AudioPlayerService", "onCreate()")

        // WakeLock para impedir que o sistema durma
        val powerManager = applicationContext.getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
            "TopRadios::WakelockServiço").apply {
            // Held while the service lives; onTaskRemoved and onDestroy release it.
            acquire()
        }

        // WifiLock para impedir que o sistema desligue a wifi
        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        // Held with no timeout; onTaskRemoved and onDestroy release it.
        wifiLock= wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF,"MyWifiLock").apply {
            acquire()
        }
    }

    override fun onBind(intent: Intent): IBinder {
        Log.i("teste", "onBind")
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.i("teste", "onUnbind")
        return super.onUnbind(intent)
    }

    /**
     * Every new player also gets a new notification manager that replaces the previous one, so the
     * notification always observes the current player.
     */
    private fun startPlayer () {
        Log.i("teste", "startPlayer")
        player = SimpleExoPlayer.Builder(this).build()
        startPlayerNotificationManager()
    }

    private fun startPlayerNotificationManager () {
        Log.i("teste", "startPlayerNotificationManager")
        // Uses channel "Musicas1" and notification id 1. This service is both the description
        // adapter and the notification listener, so the overrides below feed this manager.
        playerNotificationManager = PlayerNotificationManager(applicationContext, "Musicas1", 1, this, this).apply {
            setPlayer(player)
            setUsePlayPauseActions(true)
            setUseNavigationActions(false)
            setUseNavigationActionsInCompactView(false)
            // Zero fast-forward and rewind increments, so no step-seek actions are offered.
            setControlDispatcher(DefaultControlDispatcher(0L, 0L))
            setUseChronometer(false)
            setSmallIcon(R.drawable.ic_radiostation)
            setPlayer(player)
            setPriority(NotificationCompat.PRIORITY_LOW)
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.i("teste", "onTaskRemoved")
        super.onTaskRemoved(rootIntent)
        // Detaches the player from the notification manager before the release, so the manager
        // stops observing a player that is about to be released.
        playerNotificationManager?.setPlayer(null)
        player?.release()
        player = null
        // The true argument also removes the foreground notification.
        stopForeground(true)
        // Checked first because releasing a lock that is not held throws, as after a removed task.
        if (wakeLock!=null && wakeLock!!.isHeld) {
            wakeLock!!.release()
        }
        if (wifiLock!=null && wifiLock!!.isHeld) {
            wifiLock!!.release()
        }
    }

    override fun onDestroy() {
        Log.i("teste", "onDestroy service")
        // Releases the player and both locks, as removing the task does.
        onTaskRemoved(null)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // After a kill, the system does not recreate the service on its own. Start intents carry
        // nothing that is handled here.
        return START_NOT_STICKY
    }

    fun getPlayer (): SimpleExoPlayer {
        if (player == null) { startPlayer() }
        // The !! holds because startPlayer assigns the player synchronously.
        return player!!
    }

    fun getPlayerNotificationManager (): PlayerNotificationManager {
        // If this runs before getPlayer, the manager has a null player. A later getPlayer then
        // replaces it with a new manager bound to the new player.
        if (playerNotificationManager == null) { startPlayerNotificationManager() }
        return playerNotificationManager!!
    }

    fun setRadio (radio: Radio?) {
        // Only stores the station. The notification shows it the next time the manager asks for
        // its title and text.
        this.radio = radio
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        val intent = Intent(this, MainActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
        )
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every call.
        // Tapping the notification opens MainActivity.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun getCurrentContentTitle(player: Player): String {
        // With no radio set, the title reads "null".
        return radio?.nome.toString()
    }

    override fun getCurrentContentText(player: Player): String {
        // With no radio set, the text reads "null - null".
        return "${radio?.cidade} - ${radio?.estado}"
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        // The callback is not used. The bundled artwork is decoded synchronously on each request.
        return BitmapFactory.decodeResource(this.resources, R.drawable.default_art)
    }

    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        // Runs on every post, ongoing or not, and keeps the service alive in the foreground during
        // playback.
        startForeground(notificationId, notification)
        Log.i("teste", "onNotificationPosted")
    }

    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        stopForeground(true)
        Log.i("teste", "onNotificationCancelled")
    }
}
