/*
 * Shows a paged list of radios filtered by a list of query tags, each drawn as a removable chip.
 * Queries come in through an autocomplete field, either by picking a suggestion or by typing a
 * term and pressing done, and both paths add to DashboardViewModel.queryModels. A list callback
 * turns each insertion into a chip, and each insertion or removal into radioAdapter.refresh().
 * That refresh makes the view model's pager build a new source from the current queries. The
 * adapter is made in onCreate so it exists before any view, while the list callback and the
 * load-state listener belong to one view and are detached in onDestroyView.
 */
package br.com.elsatra.topradios.ui.dashboard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.view.isVisible
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import br.com.elsatra.topradios.R
import br.com.elsatra.topradios.RadioViewModel
import br.com.elsatra.topradios.componentes.QueryAdapter
import br.com.elsatra.topradios.componentes.RadioAdapter
import br.com.elsatra.topradios.modelos.MethodQuery
import br.com.elsatra.topradios.modelos.QueryModel
import br.com.elsatra.topradios.modelos.QueryModelKt.getQueryStates
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DashboardFragment : Fragment() {

    /**
     * Taken from the activity's store, so every fragment of that activity gets the same
     * RadioViewModel instance; here it is only handed to RadioAdapter.
     */
    private val viewModel : RadioViewModel by createViewModelLazy(
        RadioViewModel::class,
        storeProducer = {requireActivity().viewModelStore},
        factoryProducer = {requireActivity().defaultViewModelProviderFactory}
    )
    /**
     * The running collection of searchFlow into the adapter, replaced on each startSearch call.
     */
    private var searchJob: Job? = null
    /**
     * Scoped to this fragment rather than to its view, so queryModels outlives a view and
     * onCreateView can redraw its chips.
     */
    private lateinit var dashboardViewModel: DashboardViewModel
    /**
     * Created in onCreate and kept across views, so it outlives each view and any listener tied to
     * a view has to be removed with it.
     */
    private lateinit var radioAdapter: RadioAdapter
    // Both belong to the current view and are removed with it.
    private var queryModelsCallback: ObservableList.OnListChangedCallback<ObservableList<QueryModel>>? = null
    /**
     * Kept so that the same lambda instance can later be passed to removeLoadStateListener.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dashboardViewModel =
            ViewModelProvider(this).get(DashboardViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_dashboard, container, false)
        // A new view shows a chip for each query kept by the view model.
        dashboardViewModel.queryModels.forEach { addChip(it.id, it.displayName, root.findViewById(R.id.chipGroup2)) }
            // Insertions add a chip and reload the list, while removals only reload, because the
            // chip's close handler has already removed its own chip. Changes, moves and full
            // resets are ignored.
            dashboardViewModel.queryModels.addOnListChangedCallback(object :
                ObservableList.OnListChangedCallback<ObservableList<QueryModel>>() {
                override fun onChanged(sender: ObservableList<QueryModel>?) {
                }

                override fun onItemRangeChanged(
                    sender: ObservableList<QueryModel>?,
                    positionStart: Int,
                    itemCount: Int
                ) {
                }

                override fun onItemRangeInserted(
                    sender: ObservableList<QueryModel>?,
                    positionStart: Int,
                    itemCount: Int
                ) {
                    Log.i("teste", sender?.get(positionStart)?.displayName!!)
                    // Each add in this file inserts a single item, so only the item at
                    // positionStart needs a chip. requireView works here because the callback is
                    // detached before the view goes away.
                    with(sender[positionStart]) {
                        addChip(
                            this.id,
                            this.displayName,
                            requireView().findViewById(R.id.chipGroup2) as ChipGroup,
                        )
                    }
                    // Refreshing invalidates the paging source, so the pager factory runs again
                    // and reads the updated query list.
                    radioAdapter.refresh()
                }

                override fun onItemRangeMoved(
                    sender: ObservableList<QueryModel>?,
                    fromPosition: Int,
                    toPosition: Int,
                    itemCount: Int
                ) {
                }

                override fun onItemRangeRemoved(
                    sender: ObservableList<QueryModel>?,
                    positionStart: Int,
                    itemCount: Int
                ) {
                    radioAdapter.refresh()
                }
            }.also { queryModelsCallback = it })
        return root
    }

    override fun onDestroyView() {
        // The view model outlives the view, so without this it would keep calling into a fragment
        // whose view is gone, and requireView would throw.
        dashboardViewModel.queryModels.removeOnListChangedCallback(queryModelsCallback)
        // The adapter lives across views, so each new view would otherwise add another listener
        // that touches views no longer shown.
        loadStateListener?.let { radioAdapter.removeLoadStateListener(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inicializando o Adapter
        val adapterQuery =
            QueryAdapter(requireContext(), android.R.layout.simple_list_item_1, getQueryStates())
        // Setando Adapter no AutoCompleteTextView
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.etValue).setAdapter(adapterQuery)
        // Definindo caracteres mínimos para exibir lista
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.etValue).setThreshold(1)
        // Ouvinte de click da lista
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.etValue).setOnItemClickListener { parent, _, position, _ ->
            (parent.adapter.getItem(position) as QueryModel).also { query ->
                // Limpar o AutoCompleteTextView
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.etValue).setText("")
                // Adicionar o queryModel na lista
                dashboardViewModel.queryModels.add(query)
            }
        }

        // Done with non-empty text adds a SEARCH_TERM query whose name and filter text are both
        // the typed text, with the fixed id 333. Returning true consumes the action, and any other
        // action falls through to default handling.
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.etValue).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val searchText = v.text
                if (!searchText.isNullOrEmpty()) {
                    dashboardViewModel.queryModels.add(QueryModel(333,searchText.toString(),searchText.toString(), MethodQuery.SEARCH_TERM))
                    requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.etValue).setText("")
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }


        // Definindo adapter da recyclerview
        with(requireView().findViewById<RecyclerView>(R.id.rcv_explorar)) {
            // radioAdapter is already set here because onCreate runs before onViewCreated.
            adapter = radioAdapter
        }
        startSearch()
        // collectLatest handles only the newest state. The first bar follows the initial load or a
        // refresh, and the second follows the appending of later pages.
        viewLifecycleOwner.lifecycleScope.launch {
            radioAdapter.loadStateFlow.collectLatest { loadState ->
                requireView().findViewById<ProgressBar>(R.id.progressBarExpl).isVisible =
                    loadState.refresh is LoadState.Loading
                requireView().findViewById<ProgressBar>(R.id.progressBarLoadMoreExpl).isVisible =
                    loadState.append is LoadState.Loading
            }
        }

        // An empty list only means something once the source has finished a refresh. Zero items
        // shows the empty image and text; otherwise both go INVISIBLE, which keeps their layout
        // space. Example: a query that matches no radios ends with NotLoading and itemCount 0, so
        // both views become VISIBLE.
        loadStateListener = { loadState: CombinedLoadStates ->
            if (loadState.source.refresh is LoadState.NotLoading) {

                val visibility = if (radioAdapter.itemCount == 0) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                requireView().findViewById<ImageView>(R.id.empty_dashboard).visibility = visibility
                requireView().findViewById<TextView>(R.id.txt_empty_dashboard).visibility = visibility
            }
        }
        radioAdapter.addLoadStateListener(loadStateListener!!)
    }

    /**
     * The chip is neither clickable nor checkable, so only its close icon reacts. Closing it
     * removes every query whose displayName equals the chip text, and the chip itself is removed
     * only if at least one query matched. The list change then reaches the list callback, which
     * reloads the radios.
     */
    private fun addChip(
        id: Int,
        text: String,
        chipGroup: ChipGroup,
    ) {
        val chip = Chip(context)

        chip.text = text
        chip.isCloseIconVisible = true
        chip.setChipIconTintResource(R.color.com_facebook_blue)

        chip.isClickable = false
        chip.isCheckable = false

        chipGroup.addView(chip)
        chip.setOnCloseIconClickListener {

            // Atualizando Layout (removendo a tag)
            if (dashboardViewModel.queryModels.removeAll { it.displayName == chip.text }) {
                chipGroup.removeView(chip)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before onCreateView, so the list callback and onViewCreated can use it.
        radioAdapter = RadioAdapter(viewModel)
    }

    private fun startSearch() {
        // Cancelling first keeps a single collector feeding the adapter; the job also ends with
        // the view's lifecycle scope.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            dashboardViewModel.searchFlow.collectLatest {
                // collectLatest drops work on an older PagingData as soon as the cached flow emits
                // a new one.
                radioAdapter.submitData(it)
            }
        }
    }
}
