/*
 * Exercises MainActivity under Robolectric with sample data loaded and the player service hosted
 * before each test. Signed-out users land on the intro without the bottom bar or action bar;
 * sign-in leads to home, whose list of destaque radios plays a tapped radio through the service's
 * player and fills the player card. Further tests cover the card's like and play boxes, settings
 * and tab navigation, and check that destroyed screens stop writing to the shared playing state.
 */
package br.com.elsatra.topradios

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.firebase.ui.auth.SignInActivity
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var service: AudioPlayerService
    /**
     * Each logged event is read as a pair of name and parameter Bundle.
     */
    private val events = FirebaseAnalytics.getInstance(null).loggedEvents

    @Before
    fun setUp() {
        loadSampleData()
        // Cleared so only events logged during this test are checked.
        events.clear()
        service = hostPlayerService()
    }

    @Test
    fun signedOutStartsOnTheIntroWithoutBars() {
        // With no sign-in call, the activity must open on the intro fragment.
        val activity = launchMain()
        assertEquals(R.id.introFragment, activity.destination())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_view).visibility)
        assertFalse(activity.supportActionBar!!.isShowing)
    }

    @Test
    fun signedInStartsHomeWithBarsAndLogsTheSelection() {
        FirebaseAuth.getInstance().signInAnonymously()
        val activity = launchMain()
        assertEquals(R.id.navigation_home, activity.destination())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nav_view).visibility)
        assertTrue(activity.supportActionBar!!.isShowing)
        // Reaching home must log a select_item event whose item_name is navigation_home.
        assertTrue(events.any { it.first == "select_item" && it.second.getString("item_name") == "navigation_home" })
    }

    @Test
    fun introPagesFollowTheIndicatorAndSignInGoesHome() {
        val activity = launchMain()
        val intro = activity.fragment()
        val pager = activity.findViewById<ViewPager2>(R.id.on_boarding_view_pager)
        val titles = activity.resources.getStringArray(R.array.on_boarding_titles)
        val texts = activity.resources.getStringArray(R.array.on_boarding_texts)
        val circles = listOf(R.id.on_boarding_initial_circle, R.id.on_boarding_middle_circle, R.id.on_boarding_last_circle)
        // Drawables from one resource share a constant state, so comparing constantState tells
        // whether a circle's background is the green one.
        val green = ContextCompat.getDrawable(activity, R.drawable.bg_green_circle)!!.constantState
        assertEquals(3, pager.adapter!!.itemCount)
        // For each of the three pages, exactly the matching indicator circle is green and the page
        // shows the title and text at that index.
        for (page in 0..2) {
            pager.setCurrentItem(page, false)
            settle()
            // The page fragment is found by the "f"-plus-id tag that ViewPager2's
            // FragmentStateAdapter gives it.
            val view = intro.childFragmentManager.findFragmentByTag("f$page")!!.requireView()
            assertEquals(titles[page], view.text(R.id.on_boarding_text_title))
            assertEquals(texts[page], view.text(R.id.on_boarding_text_msg))
            circles.forEachIndexed { i, id ->
                assertEquals(i == page, activity.findViewById<View>(id).background.constantState == green)
            }
        }

        activity.findViewById<View>(R.id.on_board_sign_up).performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.firebase.ui.auth.SIGN_IN", signIn.intent.action)
        // A cancelled sign-in result leaves the intro screen in place.
        shadowOf(activity).callOnActivityResult(signIn.requestCode, Activity.RESULT_CANCELED, null)
        settle()
        assertEquals(R.id.introFragment, activity.destination())

        activity.findViewById<View>(R.id.on_board_sign_up).performClick()
        val again = shadowOf(activity).nextStartedActivityForResult
        // The started SignInActivity runs with the same intent, and its own result code and data
        // are fed back, which must move to home.
        val done = shadowOf(Robolectric.buildActivity(SignInActivity::class.java, again.intent).setup().get())
        shadowOf(activity).callOnActivityResult(again.requestCode, done.resultCode, done.resultIntent)
        settle()
        assertEquals(R.id.navigation_home, activity.destination())
    }

    @Test
    fun homeListsDestaqueRadiosAndATapPlaysAndFillsTheCard() {
        FirebaseAuth.getInstance().signInAnonymously()
        // Written before launch so the first row's like box starts checked.
        favorite(FirebaseAuth.getInstance().uid!!, "r1").set(mapOf("nome" to "Rádio Paulista Rock"))
        val activity = launchMain()
        val list = activity.findViewById<RecyclerView>(R.id.rcv_recomendadas)
        assertEquals(3, list.childCount)
        val row = list.getChildAt(0)
        // Row fields in order: name, city and state joined by " - ", site and frequency.
        assertEquals(listOf("Rádio Paulista Rock", "São Paulo - SP", "paulistarock.example", "89.1"),
            listOf(R.id.txt_nome, R.id.txt_cidade, R.id.txt_site, R.id.txt_frequencia).map { row.text(it) })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_view).visibility)

        row.performClick()
        settle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cardPlayer).visibility)
        assertEquals("Rádio Paulista Rock", activity.findViewById<View>(R.id.cardPlayer).text(R.id.txt_name_current_radio))
        assertTrue(activity.findViewById<CheckBox>(R.id.bt_like_current_radio).isChecked)
        val player = service.getPlayer()
        assertTrue(player.playWhenReady)
        // The tapped radio's stream becomes the service player's media item.
        assertTrue(player.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith(".wav"))
    }

    @Test
    fun homeShowsTheEmptyViewWithoutDestaqueRadios() {
        // After load("{}") no destaque radio is present, so home must show the empty view.
        FirebaseFirestore.getInstance().load("{}")
        FirebaseAuth.getInstance().signInAnonymously()
        val activity = launchMain()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun playerCardLikesPausesAndFollowsThePlayerState() {
        FirebaseAuth.getInstance().signInAnonymously()
        val uid = FirebaseAuth.getInstance().uid!!
        val activity = launchMain()
        // Row 1 is Rádio Carioca Rock, id r3, not yet a favourite, so the like box starts
        // unchecked.
        activity.findViewById<RecyclerView>(R.id.rcv_recomendadas).getChildAt(1).performClick()
        settle()
        val like = activity.findViewById<CheckBox>(R.id.bt_like_current_radio)
        assertFalse(like.isChecked)
        // Checking writes favourites document r3 with the radio's nome; unchecking deletes it.
        like.performClick()
        settle()
        assertEquals("Rádio Carioca Rock", favorite(uid, "r3").get().settled().get("nome"))
        like.performClick()
        settle()
        assertFalse(favorite(uid, "r3").get().settled().exists())

        val play = activity.findViewById<CheckBox>(R.id.bt_play_current_radio)
        val progress = activity.findViewById<View>(R.id.progress_current_radio)
        // The activity is called directly as a player listener; playing and ready checks the play
        // box and shows the progress view.
        activity.onPlayerStateChanged(true, Player.STATE_READY)
        settle()
        assertTrue(play.isChecked)
        assertEquals(View.VISIBLE, progress.visibility)
        // Each click on the play box flips the service player's playWhenReady.
        play.performClick()
        assertFalse(service.getPlayer().playWhenReady)
        // Paused and ready unchecks the box and makes the progress view INVISIBLE, not GONE.
        activity.onPlayerStateChanged(false, Player.STATE_READY)
        assertFalse(play.isChecked)
        assertEquals(View.INVISIBLE, progress.visibility)
        play.performClick()
        assertTrue(service.getPlayer().playWhenReady)
    }

    @Test
    fun closedScreensStopFollowingTheServicePlayer() {
        FirebaseAuth.getInstance().signInAnonymously()
        for (screen in listOf(MainActivity::class.java, TelaPrincipal::class.java)) {
            val controller = Robolectric.buildActivity(screen).setup().also { settle() }
            // playing is taken from the screen's RadioViewModel before the screen is destroyed.
            val playing = ViewModelProvider(controller.get()).get(RadioViewModel::class.java).playing
            controller.pause().stop().destroy()
            // After destroy nothing may still observe the service player: the value set here must
            // survive flipping playWhenReady.
            playing.value = true
            service.getPlayer().playWhenReady = !service.getPlayer().playWhenReady
            settle()
            assertEquals(true, playing.value)
        }
    }

    @Test
    fun settingsHidesItsItemShowsUpAndTabsSwitch() {
        FirebaseAuth.getInstance().signInAnonymously()
        val activity = launchMain()
        val menu = activity.menu()
        // The settings item shows on home but is hidden on the settings screen, where the up arrow
        // appears.
        assertTrue(menu.findItem(R.id.settings_menu_item).isVisible)
        activity.onOptionsItemSelected(menu.findItem(R.id.settings_menu_item))
        settle()
        assertEquals(R.id.settingsFragment, activity.destination())
        assertFalse(activity.menu().findItem(R.id.settings_menu_item).isVisible)
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        activity.onBackPressed()
        settle()
        assertEquals(R.id.navigation_home, activity.destination())

        val tabs = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        // Home comes last, so each tab change moves away from the current destination.
        for (tab in listOf(R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_home)) {
            tabs.selectedItemId = tab
            settle()
            assertEquals(tab, activity.destination())
        }
    }
}
