/*
 * Robolectric tests that drive TelaPrincipal and TelaIntro as a user would, by clicking rows, menu
 * items, chips, checkboxes and intro buttons. After each step the tests settle the main looper,
 * then check the adapter's ids, visible views, like documents, logged analytics, saved preferences
 * and started activities. Each test launches its own activity after setUp has reloaded the sample
 * data and bound the player service. Two helpers read the list's document ids in order and address
 * the signed-in user's like document under a radio.
 */
package br.com.elsatra.topradios

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.elsatra.topradios.modelos.Favorites
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TelaPrincipalTest {
    private lateinit var service: AudioPlayerService

    /**
     * Runs before each test. Reloading the sample data signs the user out, and the service must be
     * bound before any activity is built.
     */
    @Before
    fun setUp() {
        loadSampleData()
        service = hostPlayerService()
    }

    /**
     * setup() takes the activity through create, start and resume; settle then lets its queries
     * deliver before the first assertion.
     */
    private fun launch() = Robolectric.buildActivity(TelaPrincipal::class.java).setup().get().also { settle() }

    /**
     * Gives the ids in the order the paged adapter holds them; the !! fails the test when no list
     * has been submitted yet.
     */
    private fun TelaPrincipal.ids() =
        (findViewById<RecyclerView>(R.id.rcv_radios).adapter as PagedListAdapter<DocumentSnapshot, *>).currentList!!.map { it.id }

    /**
     * The like sits at radios/{radio}/favoritos/{uid}. uid!! needs a signed-in user, and the first
     * test shows that launch provides one.
     */
    private fun like(radio: String) =
        FirebaseFirestore.getInstance().collection("radios").document(radio).collection("favoritos").document(FirebaseAuth.getInstance().uid!!)

    @Test
    fun startsSignedInListsDestaqueAndPlaysAndLikesATappedRadio() {
        val activity = launch()
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(listOf("r1", "r3", "r4"), activity.ids())
        // Written before the tap, so opening r1 finds the like and the checkbox comes up checked.
        like("r1").set(mapOf("userId" to "x"))
        activity.findViewById<RecyclerView>(R.id.rcv_radios).getChildAt(0).performClick()
        settle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cardPlay).visibility)
        assertEquals("Rádio Paulista Rock", activity.findViewById<View>(R.id.cardPlay).text(R.id.txtNomePlay))
        assertTrue(service.getPlayer().playWhenReady)
        val box = activity.findViewById<CheckBox>(R.id.buttonlike)
        assertTrue(box.isChecked)
        // The first click deletes the like document, and the second writes it again with the
        // current uid as userId.
        box.performClick()
        settle()
        assertFalse(like("r1").get().settled().exists())
        box.performClick()
        settle()
        assertEquals(FirebaseAuth.getInstance().uid, like("r1").get().settled().toObject(Favorites::class.java)!!.userId)
    }

    @Test
    fun searchNeedsFourLettersAndClosingRestoresTheList() {
        val activity = launch()
        val search = activity.menu().findItem(R.id.menu_buscar).actionView as SearchView
        // Opens the collapsed search field so that query changes reach the activity.
        search.findViewById<View>(androidx.appcompat.R.id.search_button).performClick()
        // Three letters leave the launch list unchanged. The four-letter query Rock gives r3 then
        // r1 and logs a search event with that term.
        search.setQuery("roc", false)
        settle()
        assertEquals(listOf("r1", "r3", "r4"), activity.ids())
        search.setQuery("Rock", false)
        settle()
        assertEquals(listOf("r3", "r1"), activity.ids())
        assertTrue(FirebaseAnalytics.getInstance(activity).loggedEvents.any { it.first == "search" && it.second.getString("search_term") == "Rock" })
        // Clearing the query and iconifying the field brings back the launch list r1, r3, r4.
        search.setQuery("", false)
        search.isIconified = true
        settle()
        assertEquals(listOf("r1", "r3", "r4"), activity.ids())
    }

    @Test
    fun filterDialogFiltersByStateAndCategoryAndKeepsTheChoice() {
        val activity = launch()
        // Selects the filter item, settles so the dialog is attached, and returns the view of the
        // most recently added FilterDialog.
        fun open(): View {
            activity.onOptionsItemSelected(activity.menu().findItem(R.id.menu_filtro))
            settle()
            return activity.supportFragmentManager.fragments.filterIsInstance<FilterDialog>().last().requireView()
        }
        // first throws NoSuchElementException when no chip has exactly that text.
        fun ChipGroup.chip(text: String) = (0 until childCount).map { getChildAt(it) as Chip }.first { it.text == text }
        var dialog = open()
        assertEquals(R.id.chipTodos, dialog.findViewById<ChipGroup>(R.id.chipGroupEstado).checkedChipId)
        assertEquals(R.id.chipTodosCateg, dialog.findViewById<ChipGroup>(R.id.chipGroupCategoria).checkedChipId)
        // Each chip click filters at once and the choices combine: state SP gives r1 and r2, and
        // adding category Rock narrows the list to r1.
        dialog.findViewById<ChipGroup>(R.id.chipGroupEstado).chip("SP").performClick()
        settle()
        assertEquals(listOf("r1", "r2"), activity.ids())
        dialog.findViewById<ChipGroup>(R.id.chipGroupCategoria).chip("Rock").performClick()
        settle()
        assertEquals(listOf("r1"), activity.ids())
        // After dismissing, the reopened dialog shows SP and Rock checked, so the choice outlives
        // the dialog.
        activity.supportFragmentManager.fragments.filterIsInstance<FilterDialog>().last().dismiss()
        dialog = open()
        assertEquals("SP", dialog.findViewById<ChipGroup>(R.id.chipGroupEstado).let { it.findViewById<Chip>(it.checkedChipId).text })
        assertEquals("Rock", dialog.findViewById<ChipGroup>(R.id.chipGroupCategoria).let { it.findViewById<Chip>(it.checkedChipId).text })
    }

    @Test
    fun nightModeItemTogglesAndSavesTheMode() {
        val activity = launch()
        // A missing NIGHT_MODE reads as -1, which differs from both asserted modes.
        val prefs = activity.getSharedPreferences("TopRadios", Context.MODE_PRIVATE)
        // Starting from launch, the first selection switches to MODE_NIGHT_YES and the second back
        // to MODE_NIGHT_NO; each is saved and also applied as the default mode.
        activity.onOptionsItemSelected(activity.menu().findItem(R.id.menu_darkmode))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.getInt("NIGHT_MODE", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        activity.onOptionsItemSelected(activity.menu().findItem(R.id.menu_darkmode))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, prefs.getInt("NIGHT_MODE", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun telaIntroShowsItsItemsAndSignsInToTelaPrincipal() {
        val intro = Robolectric.buildActivity(TelaIntro::class.java).setup().get()
        // findViewsWithText matches views whose text contains the argument, ignoring case, and
        // only the first match is kept.
        fun find(text: String) = ArrayList<View>().also {
            intro.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
        }.firstOrNull()
        assertNotNull(find("As melhores rádios do Brasil"))
        assertNotNull(find("PULAR"))
        find("Avançar")!!.performClick()
        assertNotNull(find("Lorem Ipsum Lorem Ipsum"))
        find("VAMOS LÁ")!!.performClick()
        val signIn = shadowOf(intro).nextStartedActivityForResult
        assertEquals(123, signIn.requestCode)
        assertEquals(signIn.intent, shadowOf(intro).nextStartedActivity)
        // A cancelled sign-in starts nothing, while RESULT_OK starts TelaPrincipal.
        shadowOf(intro).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(intro).nextStartedActivity)
        shadowOf(intro).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())
        assertEquals(TelaPrincipal::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }
}
