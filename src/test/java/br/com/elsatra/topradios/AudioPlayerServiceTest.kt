/*
 * Drives AudioPlayerService under Robolectric: binding returns the service itself through
 * LocalBinder, and the tests check that one player is shared between binds, that the wake and
 * Wi-Fi locks are released on task removal or destroy, and that playback posts the radio's
 * notification in the foreground.
 */
package br.com.elsatra.topradios

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import br.com.elsatra.topradios.modelos.Radio
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioPlayerServiceTest {
    /**
     * JUnit builds a new instance per test, so each test gets a freshly created service.
     */
    private val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()

    /**
     * wifiLock is private, so it is read by reflection.
     */
    private fun wifiLock() = AudioPlayerService::class.java.getDeclaredField("wifiLock")
        .apply { isAccessible = true }.get(service) as WifiManager.WifiLock

    private fun bind() = (service.onBind(Intent()) as AudioPlayerService.LocalBinder).getService()

    @Test
    fun bindingSharesServiceAndPlayerUntilTheTaskIsRemoved() {
        val player = bind().getPlayer()
        assertSame(service, bind())
        assertSame(player, bind().getPlayer())
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        // Removing the task releases both locks and leaves the service with a different player.
        service.onTaskRemoved(null)
        assertNotSame(player, service.getPlayer())
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertFalse(wifiLock().isHeld)
    }

    @Test
    fun locksOutlastTwoMinutesAndGoWithTheServiceAndItsPlayer() {
        val player = bind().getPlayer()
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(wav())))
        player.prepare()
        // Three minutes on the clock with a prepared player must not make the wake lock lapse.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3))
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        service.onDestroy()
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertFalse(wifiLock().isHeld)
        // Destroying the service takes the player it handed out back to STATE_IDLE.
        assertEquals(Player.STATE_IDLE, player.playbackState)
    }

    @Test
    fun playingARadioPostsItsNotificationInTheForeground() {
        service.setRadio(Radio("r4", "Rádio Recife MPB", "Brasil", "PE", "Recife", "95.5"))
        val player = bind().getPlayer()
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(wav())))
        player.prepare()
        player.playWhenReady = true
        // A short file may finish before the check, so STATE_ENDED counts too.
        assertTrue(settleUntil { player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED })
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(1)
        assertEquals("Rádio Recife MPB", notification.extras.getString(Notification.EXTRA_TITLE))
        // The text joins the city and state given to Radio, as "Recife - PE".
        assertEquals("Recife - PE", notification.extras.getString(Notification.EXTRA_TEXT))
        // Id 1 is both the posted and the foreground notification, and foreground is still on.
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        assertFalse(shadowOf(service).isForegroundStopped)
    }
}
