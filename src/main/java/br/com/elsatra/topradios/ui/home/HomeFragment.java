/*
 * Shows a paged list of Firestore "radios" documents whose "categoria" array contains "Destaque".
 * Tapping a row publishes that Radio to a RadioViewModel scoped to the host activity. The
 * lifecycle sets the order of work. onCreate gets the Firebase instances. onCreateView inflates
 * the layout. onViewCreated builds the query, the paging options and the adapter and attaches them
 * to the recycler view. onStart and onStop start and stop the adapter's listening. Views are found
 * through a per-fragment cache, which is cleared when the view is destroyed.
 */
package br.com.elsatra.topradios.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import br.com.elsatra.topradios.R;
import br.com.elsatra.topradios.componentes.EmptyRecyclerView;
import br.com.elsatra.topradios.RadioViewModel;
import br.com.elsatra.topradios.ViewIds;
import br.com.elsatra.topradios.modelos.Radio;
import br.com.elsatra.topradios.modelos.RadioHolder;

import androidx.paging.PagedList;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.storage.FirebaseStorage;

import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;

import java.util.HashMap;

public final class HomeFragment extends Fragment {
    private FirebaseAuth auth;
    private FirebaseFirestore db;
    private FirebaseStorage storage;
    /**
     * Maps a view id, boxed as an Integer, to the View found for it. It is created on first lookup
     * and emptied in onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Assigned in setupRecyclerView during onViewCreated. onStart and onStop depend on that having
     * run first.
     */
    private FirestorePagingAdapter<Radio, RadioHolder> mAdapter;
    public FirestorePagingOptions<Radio> options;
    private HomeViewModel viewModel;
    /**
     * Created on the first getValue call. It uses the activity's ViewModelStore and default
     * factory, so this fragment gets the same RadioViewModel instance as any other user of that
     * activity's store.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RadioViewModel.class),
            new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));

    /**
     * Static access to the lazily created view model, used from the click listener inside the
     * anonymous adapter.
     */
    public static final RadioViewModel viewModelOf(HomeFragment fragment) {
        return fragment.getViewModel();
    }

    private final RadioViewModel getViewModel() {
        return (RadioViewModel) viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewModel = (new ViewModelProvider(this)).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without clearing, a recreated view would get views from the destroyed hierarchy back out
        // of the cache.
        this.clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Safe to call here only because onViewCreated, which runs before onStart, has already
        // assigned mAdapter.
        this.mAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mAdapter.stopListening();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupRecyclerView();
    }

    // Finds a view of the fragment's layout by id, caching the result.
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView;
        // A null result is stored as null, so a missing id is searched again on the next call
        // rather than answered from the cache.
        if ((cachedView = (View) this.viewCache.get(viewId)) == null) {
            View root = this.getView();
            // Before onCreateView has returned, or after the view is destroyed, no root view
            // exists, so the method returns null without caching anything.
            if (root == null) {
               return null;
            }

            cachedView = root.findViewById(viewId);
            this.viewCache.put(viewId, cachedView);
        }

        return cachedView;
    }

    public final void setupRecyclerView() {
        // db is assigned in onCreate, which must run before this method.
        Query query = this.db.collection("radios").whereArrayContains("categoria", "Destaque");
        // Loads 10 documents per page and asks for the next page when the list scrolls within 5
        // items of the loaded end. Placeholders let the list report its full size before every
        // item has arrived.
        PagedList.Config config = (new PagedList.Config.Builder()).setEnablePlaceholders(true).setPrefetchDistance(5).setPageSize(10).build();
        // SnapshotToRadioMapper turns each document into a Radio. The options are kept in the
        // public field as well as passed to the adapter.
        FirestorePagingOptions pagingOptions = (new FirestorePagingOptions.Builder()).setLifecycleOwner(this).setQuery(query,
                config, SnapshotToRadioMapper.instance).build();
        this.options = pagingOptions;

        FirestorePagingAdapter<Radio, RadioHolder> adapter = new FirestorePagingAdapter<Radio, RadioHolder>(options) {
            @Override
            protected void onLoadingStateChanged(LoadingState loadState) {
                super.onLoadingStateChanged(loadState);
            }

            @Override
            protected void onBindViewHolder(RadioHolder holder, int position, Radio model) {
                // Holders are recycled, so a new listener is set on every bind. It replaces the
                // old one and captures this position's model.
                holder.bindData(model);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        HomeFragment.viewModelOf(HomeFragment.this).setRadio(model);
                    }
                });
            }

            @Override
            public RadioHolder onCreateViewHolder(ViewGroup group, int i) {
                // Inflates with attachToRoot false because the RecyclerView attaches the row view
                // itself.
                View view = LayoutInflater.from(group.getContext())
                        .inflate(R.layout.linha_radios, group, false);
                return new RadioHolder(view);
            }
        };
        // The empty view is linked before the adapter is set.
        mAdapter = adapter;
        ((EmptyRecyclerView) this.findCachedView(ViewIds.rcv_recomendadas))
                .setEmptyView((NestedScrollView) this.findCachedView(ViewIds.empty_view));
        EmptyRecyclerView recyclerView = (EmptyRecyclerView) this.findCachedView(ViewIds.rcv_recomendadas);
        // Lookups of rcv_recomendadas after the first are served from the cache.
        recyclerView.setAdapter(this.mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The db instance obtained here is what setupRecyclerView queries.
        auth = FirebaseAuth.getInstance();
        db = FirebaseFirestore.getInstance();
        storage = FirebaseStorage.getInstance();
    }
}
