package br.com.elsatra.topradios.componentes

import androidx.paging.PagingSource
import androidx.paging.PagingState

import br.com.elsatra.topradios.modelos.Radio

import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot

import kotlinx.coroutines.tasks.await

class FirestorePagingSource(private val query: Query) :
    PagingSource<QuerySnapshot, Radio>() {
    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<QuerySnapshot, Radio>): QuerySnapshot? = null

    override suspend fun load(params: LoadParams<QuerySnapshot>): LoadResult<QuerySnapshot, Radio> {
        return try {
            // The first load has no key, so it runs the base query; later loads reuse the snapshot
            // fetched as nextKey.
            val currentPage = params.key ?: query.get().await()
            // An empty page ends the list, so an empty result shows as a list with no items.
            if (currentPage.isEmpty) return LoadResult.Page(emptyList(), null, null)
            val lastVisibleRadio = currentPage.documents[currentPage.size() - 1]
            // The snapshot of the following page serves as the key for the next load
            val nextPage = query.startAfter(lastVisibleRadio).get().await()
            // prevKey is null, so paging only moves forward.
            LoadResult.Page(data = currentPage.toObjects(Radio::class.java), null, nextPage)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
