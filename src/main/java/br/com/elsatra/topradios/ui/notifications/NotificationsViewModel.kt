/*
 * Gives the favourites screen a paged stream of the signed-in user's favourite radios from
 * Firestore; the Pager builds a new FirestorePagingSource over the query each time paging starts
 * or is invalidated.
 */
package br.com.elsatra.topradios.ui.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import br.com.elsatra.topradios.componentes.FirestorePagingSource
import br.com.elsatra.topradios.modelos.Radio
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow

class NotificationsViewModel : ViewModel() {

    /**
     * Pages usuarios/{uid}/favoritos of the signed-in user; each new PagingSource reads the uid
     * again.
     */
    fun favorites(): Flow<PagingData<Radio>> = Pager(PagingConfig(pageSize = 20)) {
        // A user must be signed in whenever a source is built: with none, uid is null and !!
        // throws.
        FirestorePagingSource(
            FirebaseFirestore.getInstance().collection("usuarios")
                .document(FirebaseAuth.getInstance().uid!!).collection("favoritos").limit(10)
        )
    }.flow.cachedIn(viewModelScope)
}
