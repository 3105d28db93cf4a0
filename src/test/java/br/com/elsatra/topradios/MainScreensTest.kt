/*
 * Covers MainActivity's explore, favourites and settings screens, with sample data, the player
 * service and an anonymous user set up before each test. Explore turns typed terms and picked
 * suggestions into chips and lists radios matching any chip; favourites follows the like box on
 * the player card; settings opens pages, logs out, deletes the account after confirmation and
 * exports the user's data to a file. Tests that drop the user check that the current radio is
 * cleared and the intro comes back.
 */
package br.com.elsatra.topradios

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.elsatra.topradios.componentes.RadioAdapter
import br.com.elsatra.topradios.modelos.QueryModel
import br.com.elsatra.topradios.modelos.Radio
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        loadSampleData()
        hostPlayerService()
        FirebaseAuth.getInstance().signInAnonymously()
        activity = launchMain()
    }

    private fun tab(id: Int) {
        onMain { activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id }
    }

    /**
     * Names come from the adapter's snapshot of loaded items, so the check does not depend on
     * which rows are laid out.
     */
    private fun names(list: Int) =
        (activity.findViewById<RecyclerView>(list).adapter as RadioAdapter).snapshot().items.map { it.nome }

    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun exploreFiltersByChipsAndATapSelects() {
        tab(R.id.navigation_dashboard)
        val input = activity.findViewById<AppCompatAutoCompleteTextView>(R.id.etValue)
        val chips = activity.findViewById<ChipGroup>(R.id.chipGroup2)
        input.setText("sp")
        // Waits until the suggestion adapter holds fewer than 64 entries before reading the
        // choices for "sp".
        settleUntil { input.adapter.count < 64 }
        val choices = (0 until input.adapter.count).map { (input.adapter.getItem(it) as QueryModel).displayName }
        assertTrue(choices.contains("São Paulo"))
        // The click is delivered from a list that holds the suggestion adapter, at São Paulo's
        // index.
        input.onItemClickListener.onItemClick(ListView(activity).apply { adapter = input.adapter }, null, choices.indexOf("São Paulo"), 0)
        settle()
        assertEquals("São Paulo", (chips.getChildAt(0) as Chip).text)
        assertEquals(listOf("Rádio Paulista Rock", "Rádio Campinas Hits"), names(R.id.rcv_explorar))

        input.setText("Carioca")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Done on an empty field adds no chip, so two chips remain.
        input.setText("")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertEquals(2, chips.childCount)
        // Chips combine as a union: the Carioca chip adds its radio to the São Paulo results.
        assertEquals(listOf("Rádio Paulista Rock", "Rádio Campinas Hits", "Rádio Carioca Rock"), names(R.id.rcv_explorar))

        (chips.getChildAt(0) as Chip).performCloseIconClick()
        settle()
        // Closing the first chip, São Paulo, leaves only the Carioca match.
        assertEquals(listOf("Rádio Carioca Rock"), names(R.id.rcv_explorar))
        assertFalse(visible(R.id.empty_dashboard))
        activity.findViewById<RecyclerView>(R.id.rcv_explorar).getChildAt(0).performClick()
        settle()
        assertEquals("Rádio Carioca Rock", activity.findViewById<View>(R.id.cardPlayer).text(R.id.txt_name_current_radio))

        (chips.getChildAt(0) as Chip).performCloseIconClick()
        // With the last chip closed, a term matching no radio must show the empty view and its
        // text.
        input.setText("nenhuma")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertTrue(visible(R.id.empty_dashboard) && visible(R.id.txt_empty_dashboard))
    }

    @Test
    fun exploreKeepsItsChipsWhenTheScreenIsRecreated() {
        // This test launches its own controller so it can recreate the activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }
        activity = controller.get()
        fun add(term: String) = activity.findViewById<AppCompatAutoCompleteTextView>(R.id.etValue).run {
            setText(term)
            onEditorAction(EditorInfo.IME_ACTION_DONE)
            settle()
        }
        tab(R.id.navigation_dashboard)
        add("Rock")
        // Recreating must keep the Rock chip, so the next term is added after it.
        controller.recreate()
        settle()
        activity = controller.get()
        add("Carioca")
        val chips = activity.findViewById<ChipGroup>(R.id.chipGroup2)
        assertEquals(listOf("Rock", "Carioca"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text })
    }

    @Test
    fun favouritesFollowTheLikeBox() {
        // Row 2 is Rádio Recife MPB, made current but not yet a favourite, so favourites opens on
        // its empty view.
        activity.findViewById<RecyclerView>(R.id.rcv_recomendadas).getChildAt(2).performClick()
        tab(R.id.navigation_notifications)
        assertTrue(visible(R.id.empty_favs) && visible(R.id.txt_empty_favs))
        val like = activity.findViewById<CheckBox>(R.id.bt_like_current_radio)
        // Checking the like box adds the radio to favourites and hides the empty view; unchecking
        // removes it and brings the view back.
        like.performClick()
        settle()
        assertEquals(listOf("Rádio Recife MPB"), names(R.id.rcv_favoritos))
        assertFalse(visible(R.id.empty_favs))
        like.performClick()
        settle()
        assertEquals(emptyList<String>(), names(R.id.rcv_favoritos))
        assertTrue(visible(R.id.empty_favs))
        tab(R.id.navigation_home)
        // Leaving the favourites tab must leave Firestore's private watches list empty, so no
        // query listener outlives the screen.
        val watches = FirebaseFirestore::class.java.getDeclaredField("watches").apply { isAccessible = true }
        assertEquals(emptyList<Any>(), watches.get(FirebaseFirestore.getInstance()))
    }

    /**
     * Opens settings only when not already there, then clicks the preference with the given key
     * and returns the settings fragment.
     */
    private fun settings(key: String): PreferenceFragmentCompat {
        if (activity.destination() != R.id.settingsFragment) {
            activity.onOptionsItemSelected(activity.menu().findItem(R.id.settings_menu_item))
            settle()
        }
        val fragment = activity.fragment() as PreferenceFragmentCompat
        fragment.findPreference<Preference>(key)!!.performClick()
        settle()
        return fragment
    }

    @Test
    fun settingsOpenPagesAndLogOut() {
        // Each legal preference starts an ACTION_VIEW intent whose data contains the paired page
        // name.
        for ((key, page) in listOf("tos" to "tosapp", "privacy" to "privacyapp", "lgpd" to "protecaodedados")) {
            settings(key)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertTrue(started.dataString!!.contains(page))
        }
        val radios = ViewModelProvider(activity).get(RadioViewModel::class.java)
        // A current radio is set first so the test can see logout clear it.
        radios.setRadio(Radio("r1", "Rádio Paulista Rock"))
        settings("logout")
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(R.id.introFragment, activity.destination())
        assertNull(radios.radio.value)
    }

    @Test
    fun deletingTheAccountAsksFirst() {
        val user = FirebaseAuth.getInstance().currentUser
        ViewModelProvider(activity).get(RadioViewModel::class.java).setRadio(Radio("r1", "Rádio Paulista Rock"))
        settings("apagaconta")
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        // Declining closes the dialog and keeps the same user signed in.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        settle()
        assertFalse(ask.isShowing)
        assertEquals(user, FirebaseAuth.getInstance().currentUser)

        settings("apagaconta")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        // Confirming leaves no user, returns to the intro and clears the current radio.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(R.id.introFragment, activity.destination())
        assertNull(ViewModelProvider(activity).get(RadioViewModel::class.java).radio.value)
    }

    @Test
    fun accountExportOpensTheExportedFile() {
        // The favourite written here must appear in the exported file.
        favorite(FirebaseAuth.getInstance().uid!!, "r4").set(mapOf("nome" to "Rádio Recife MPB"))
        settings("baixaconta")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The export lands at exportData/uid/export.json and is opened by an ACTION_VIEW intent on
        // that path.
        assertTrue(started.data!!.path!!.endsWith("exportData/${FirebaseAuth.getInstance().uid}/export.json"))
        assertTrue(File(started.data!!.path!!).readText().contains("Rádio Recife MPB"))
    }
}
