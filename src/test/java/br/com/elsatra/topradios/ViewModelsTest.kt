/*
 * Tests the paging and view-model layer without screens. FirestorePagingSource is driven page by
 * page through settled, which runs each suspending load on the main thread. View-model flows are
 * drained with loadedItems. The sample data is reloaded before each test, so the radios r1 to r5
 * back every query, and the favourites test signs in through SignInActivity to get a uid.
 */
package br.com.elsatra.topradios

import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import br.com.elsatra.topradios.componentes.FirestorePagingSource
import br.com.elsatra.topradios.modelos.QueryModel
import br.com.elsatra.topradios.modelos.QueryModelKt.getQueryStates
import br.com.elsatra.topradios.modelos.MethodQuery
import br.com.elsatra.topradios.modelos.Radio
import br.com.elsatra.topradios.ui.dashboard.DashboardViewModel
import br.com.elsatra.topradios.ui.notifications.NotificationsViewModel
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.SignInActivity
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

@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    private val radios = FirebaseFirestore.getInstance().collection("radios")

    @Before
    fun setUp() = loadSampleData()

    @Test
    fun pagingSourcePagesToAnEmptyEndAndFailsOnBadDocuments() {
        // Refresh with a null key and a load size of 2. The next key is a query snapshot whose
        // documents are the following page, already fetched.
        val page = settled { FirestorePagingSource(radios.limit(2))
            .load(PagingSource.LoadParams.Refresh(null, 2, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf("r1", "r2"), page.data.map { it.documentId })
        assertEquals("Rádio Paulista Rock", page.data[0].nome)
        assertNull(page.prevKey)
        assertEquals(listOf("r3", "r4"), page.nextKey!!.documents.map { it.id })

        // Each Append reuses the previous nextKey. With limit(2) over five radios, the pages run
        // r1 r2, r3 r4, then r5, then an empty page whose null nextKey ends paging.
        val next = settled { FirestorePagingSource(radios.limit(2))
            .load(PagingSource.LoadParams.Append(page.nextKey!!, 2, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf("r3", "r4"), next.data.map { it.documentId })

        val last = settled { FirestorePagingSource(radios.limit(2))
            .load(PagingSource.LoadParams.Append(next.nextKey!!, 2, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf("r5"), last.data.map { it.documentId })
        val end = settled { FirestorePagingSource(radios.limit(2))
            .load(PagingSource.LoadParams.Append(last.nextKey!!, 2, false)) } as PagingSource.LoadResult.Page
        assertTrue(end.data.isEmpty() && end.nextKey == null)

        // A number where nome held a string cannot map to a Radio, so the load returns an Error
        // result instead of throwing.
        radios.document("bad").set(mapOf("nome" to 5))
        val error = settled { FirestorePagingSource(radios.whereEqualTo("nome", 5))
            .load(PagingSource.LoadParams.Refresh(null, 2, false)) }
        assertTrue(error is PagingSource.LoadResult.Error)
    }

    @Test
    fun dashboardPagerFindsRadiosHoldingAnyChipTerm() {
        // With no chips chosen, the search covers all five radios.
        val all = DashboardViewModel().searchFlow.loadedItems()
        assertEquals(listOf("r1", "r2", "r3", "r4", "r5"), all.map { it.documentId })

        val viewModel = DashboardViewModel()
        val rj = getQueryStates().first { it.filterText == "RJ" }
        val mpb = getQueryStates().first { it.filterText == "MPB" }
        // Adds a state, a category and a free search term. The result r3, r4, r5 holds the radios
        // that match any one of them, not only those matching all three.
        viewModel.queryModels.addAll(listOf(rj, mpb, QueryModel(333, "Gaúcha", "Gaúcha", MethodQuery.SEARCH_TERM)))
        assertEquals(listOf("r3", "r4", "r5"), viewModel.searchFlow.loadedItems().map { it.documentId })
    }

    @Test
    fun radioViewModelStartsEmptyAndPublishesTheSetRadio() {
        // A fresh SavedStateHandle gives no radio and playing false; the !! fails the test if
        // playing has no value at all.
        val viewModel = RadioViewModel(SavedStateHandle())
        assertNull(viewModel.radio.value)
        assertFalse(viewModel.playing.value!!)
        val radio = Radio("r1", "Rádio")
        viewModel.setRadio(radio)
        assertEquals(radio, viewModel.radio.value)
    }

    @Test
    fun favoritesAreTheSignedInUsersFavouriteRadios() {
        // Launching SignInActivity signs a user in and finishes with RESULT_OK, which gives the
        // uid used below.
        val intent = AuthUI.getInstance().createSignInIntentBuilder().build()
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(signIn).resultCode)
        val uid = FirebaseAuth.getInstance().uid!!
        val favorites = FirebaseFirestore.getInstance().collection("usuarios").document(uid).collection("favoritos")
        favorites.document("r4").set(Radio("r4", "Rádio Recife MPB", cidade = "Recife"))
        // A favourite under another user, which the list must leave out.
        FirebaseFirestore.getInstance().collection("usuarios").document("other").collection("favoritos")
            .document("r1").set(Radio("r1", "Rádio Paulista Rock"))

        val items = NotificationsViewModel().favorites().loadedItems()
        // The item comes back equal to the Radio that was stored, city included.
        assertEquals(listOf(Radio("r4", "Rádio Recife MPB", cidade = "Recife")), items)
    }
}
