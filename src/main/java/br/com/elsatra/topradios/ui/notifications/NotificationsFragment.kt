/*
 * Shows the signed-in user's favourite radios as a paged list, with spinners and an empty-state
 * image and text. onCreate builds the adapter around a view model shared with the host activity,
 * so the adapter exists before onViewCreated attaches it. The view feeds it paging data, mirrors
 * its load states and refreshes it on Firestore changes to the favourites. onDestroyView detaches
 * both listeners.
 */
package br.com.elsatra.topradios.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import br.com.elsatra.topradios.R
import br.com.elsatra.topradios.RadioViewModel
import br.com.elsatra.topradios.componentes.RadioAdapter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NotificationsFragment : Fragment() {
    private lateinit var notificationsViewModel: NotificationsViewModel
    private lateinit var radioAdapter: RadioAdapter
    // Both belong to the current view and are removed with it.
    private var favoritesRegistration: ListenerRegistration? = null
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null


    /**
     * Resolved lazily against the activity's store and factory, so fragments of the same activity
     * get one RadioViewModel instance; first access needs the fragment attached, as
     * requireActivity throws otherwise.
     */
    private val viewModelDelegate = createViewModelLazy(RadioViewModel::class, ActivityViewModelStoreProvider(this),
        ActivityViewModelFactoryProvider(this))

    private fun getViewModel() : RadioViewModel {
        return viewModelDelegate.value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, unlike the RadioViewModel above.
        notificationsViewModel =
            ViewModelProvider(this).get(NotificationsViewModel::class.java)
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so a load-state listener left attached would later call
        // requireView on a destroyed view and throw.
        favoritesRegistration?.remove()
        loadStateListener?.let { radioAdapter.removeLoadStateListener(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = view.findViewById(R.id.rcv_favoritos)
        // The adapter was made in onCreate, so a recreated view reuses it.
        recyclerView.adapter = radioAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Each PagingData emitted replaces the adapter's list; collection stops with the
            // view's lifecycle.
            notificationsViewModel.favorites().collect {
                radioAdapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The main spinner shows during a full refresh, the footer one only while the next
            // page is appended.
            radioAdapter.loadStateFlow.collectLatest { loadState ->
                val progressBarFav: ProgressBar = requireView().findViewById(R.id.progressBarFav)
                progressBarFav.isVisible = loadState.refresh is LoadState.Loading
                val progressBarLoadMoreFav: ProgressBar = requireView().findViewById(R.id.progressBarLoadMoreFav)
                progressBarLoadMoreFav.visibility =
                    if (loadState.append is LoadState.Loading) View.VISIBLE else View.GONE
            }
        }
        // Needs a signed-in user, since uid!! throws when there is none; the snapshot and any
        // error are ignored and the adapter simply reloads from its paging source.
        viewLifecycleOwner.lifecycleScope.launch {
            // Reload the list whenever the user's favourites change
            favoritesRegistration = FirebaseFirestore.getInstance()
                .collection("usuarios")
                .document(FirebaseAuth.getInstance().uid!!)
                .collection("favoritos")
                .addSnapshotListener { _, _ ->
                    radioAdapter.refresh()
                }
        }
        // Acts only after the source refresh finishes: zero items shows the image and text, one or
        // more hides them as INVISIBLE, keeping their layout space.
        loadStateListener = { loadState: CombinedLoadStates ->
            if (loadState.source.refresh is LoadState.NotLoading) {
                val emptyFavs = requireView().findViewById<ImageView>(R.id.empty_favs)
                val visibility: Int
                if (radioAdapter.itemCount < 1) {
                    emptyFavs.visibility = View.VISIBLE
                    visibility = View.VISIBLE
                } else {
                    emptyFavs.visibility = View.INVISIBLE
                    visibility = View.INVISIBLE
                }
                requireView().findViewById<TextView>(R.id.txt_empty_favs)
                    .visibility = visibility

            }
        }
        // Kept in a field so onDestroyView can remove this exact lambda instance.
        radioAdapter.addLoadStateListener(loadStateListener!!)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance, before any view exists.
        radioAdapter = RadioAdapter(getViewModel())
    }
}
