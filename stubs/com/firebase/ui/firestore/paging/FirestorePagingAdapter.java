package com.firebase.ui.firestore.paging;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Stand-in for FirebaseUI's FirestorePagingAdapter. firebase-ui-firestore 7.2.0 is built on
 * Paging 2 and fails on the served Paging 3.3.6 (its first list is Paging 3's initial placeholder,
 * which it casts to its own data source), and 8.x drops this API: no served version can do it.
 * Lists the options' pages while listening; listens from start to stop of the lifecycle owner.
 */
public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder>
        extends PagedListAdapter<DocumentSnapshot, VH> implements LifecycleEventObserver {
    private final FirestorePagingOptions<T> options;
    private final Observer<PagedList<DocumentSnapshot>> dataObserver = this::submitList;
    private final Observer<LoadingState> stateObserver = this::onLoadingStateChanged;

    public FirestorePagingAdapter(FirestorePagingOptions<T> options) {
        super(new DiffUtil.ItemCallback<DocumentSnapshot>() {
            @Override
            public boolean areItemsTheSame(DocumentSnapshot a, DocumentSnapshot b) {
                return a.getId().equals(b.getId());
            }

            @Override
            public boolean areContentsTheSame(DocumentSnapshot a, DocumentSnapshot b) {
                return a.equals(b);
            }
        });
        this.options = options;
        if (options.owner != null) options.owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(androidx.lifecycle.LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) startListening();
        else if (event == Lifecycle.Event.ON_STOP) stopListening();
    }

    public void startListening() {
        options.data.observeForever(dataObserver);
        options.loadingState.observeForever(stateObserver);
    }

    public void stopListening() {
        options.data.removeObserver(dataObserver);
        options.loadingState.removeObserver(stateObserver);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, options.parser.parseSnapshot(getItem(position)));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    protected void onLoadingStateChanged(LoadingState state) {
    }
}
