/*
 * Holds the dashboard's query list and builds from it a paged Firestore search of the radios
 * collection, cached in viewModelScope so it survives view recreation.
 */
package br.com.elsatra.topradios.ui.dashboard

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import br.com.elsatra.topradios.componentes.FirestorePagingSource
import br.com.elsatra.topradios.modelos.MethodQuery
import br.com.elsatra.topradios.modelos.QueryModel
import br.com.elsatra.topradios.modelos.Radio
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.flow.Flow

class DashboardViewModel : ViewModel() {

    private val message = MutableLiveData<String>()
    val messageLive: LiveData<String> = message


    /**
     * The fragment fills and empties this list and refreshes the paging adapter after each change.
     */
    var queryModels: ObservableList<QueryModel> = ObservableArrayList()

    /**
     * The factory runs again for every new paging source, which happens on each adapter refresh,
     * so it reads queryModels at that moment. Search terms are lowercased, categories stay
     * unchanged and states are sorted, and all of them join one array-contains-any filter on
     * arraybusca. Example: SEARCH_TERM "Rock" plus STATE "SP" gives terms [rock, SP], which
     * matches radios whose arraybusca holds either value; with no queries the whole collection is
     * paged.
     */
    var searchFlow: Flow<PagingData<Radio>> = Pager(PagingConfig(pageSize = 20)) {
        var query: Query = FirebaseFirestore.getInstance().collection("radios")

        with(queryModels) {
            // Se houver SEARCH_TERMS buscar strings contendo os valores
            var terms = filter { it.method == MethodQuery.SEARCH_TERM }
                .map { it.filterText.toLowerCase() }.toMutableList()

            // Se houver CATEGORIES entre querys
            val categories =
                filter { it.method == MethodQuery.CATEGORY }.map { it.filterText }
            terms.addAll(categories)

            // Se houver ESTADO entre querys
            val estados = filter { it.method == MethodQuery.STATE }
                .map { it.filterText }.sortedWith(NaturalStringComparator)
            terms.addAll(estados)

            if (terms.isNotEmpty()) query = query.whereArrayContainsAny("arraybusca",terms)

        }
        FirestorePagingSource(
            query.limit(10)
        )
    }.flow.cachedIn(viewModelScope)


    init {
        message.value = "This is dashboard Fragment"
    }
}
