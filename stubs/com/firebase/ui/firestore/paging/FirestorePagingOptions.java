/*
 * Builds LiveData pages of a query and a shared loading state that the adapter observes, and keeps
 * the parser that turns each snapshot into a model.
 */
package com.firebase.ui.firestore.paging;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.firebase.ui.firestore.SnapshotParser;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for FirebaseUI's FirestorePagingOptions (see FirestorePagingAdapter): pages of a query,
 * each page starting after the last document of the one before, and the loading state.
 */
public final class FirestorePagingOptions<T> {
    final LiveData<PagedList<DocumentSnapshot>> data;
    final LiveData<LoadingState> loadingState;
    final SnapshotParser<T> parser;
    final LifecycleOwner owner;

    private FirestorePagingOptions(Builder<T> builder) {
        data = builder.data;
        loadingState = builder.loadingState;
        parser = builder.parser;
        owner = builder.owner;
    }

    public static final class Builder<T> {
        private LiveData<PagedList<DocumentSnapshot>> data;
        private final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
        private SnapshotParser<T> parser;
        private LifecycleOwner owner;

        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            this.owner = owner;
            return this;
        }

        public Builder<T> setQuery(Query query, PagedList.Config config, Class<T> modelClass) {
            return setQuery(query, config, snapshot -> snapshot.toObject(modelClass));
        }

        public Builder<T> setQuery(Query query, PagedList.Config config, SnapshotParser<T> parser) {
            this.parser = parser;
            data = new LivePagedListBuilder<>(new DataSource.Factory<DocumentSnapshot, DocumentSnapshot>() {
                @Override
                public DataSource<DocumentSnapshot, DocumentSnapshot> create() {
                    return new Pages(query, loadingState);
                }
            }, config).build();
            return this;
        }

        public FirestorePagingOptions<T> build() {
            return new FirestorePagingOptions<>(this);
        }
    }

    /** Loads on Paging's background executor; a page shorter than asked for is the last one. */
    private static final class Pages extends PageKeyedDataSource<DocumentSnapshot, DocumentSnapshot> {
        private final Query query;
        private final MutableLiveData<LoadingState> state;

        Pages(Query query, MutableLiveData<LoadingState> state) {
            this.query = query;
            this.state = state;
        }

        private List<DocumentSnapshot> load(Query page, int size, LoadingState loading) {
            state.postValue(loading);
            try {
                List<DocumentSnapshot> docs = Tasks.await(page.limit(size).get()).getDocuments();
                state.postValue(docs.size() < size ? LoadingState.FINISHED : LoadingState.LOADED);
                return docs;
            } catch (Exception e) {
                // A failed page posts ERROR and its callback is never answered, so loading stops
                // there; FirebaseUI's adapter offers retry() for this case.
                state.postValue(LoadingState.ERROR);
                return null;
            }
        }

        private static DocumentSnapshot last(List<DocumentSnapshot> docs, int size) {
            return docs.size() < size ? null : docs.get(docs.size() - 1);
        }

        @Override
        public void loadInitial(LoadInitialParams<DocumentSnapshot> params, LoadInitialCallback<DocumentSnapshot, DocumentSnapshot> callback) {
            List<DocumentSnapshot> docs = load(query, params.requestedLoadSize, LoadingState.LOADING_INITIAL);
            if (docs != null) callback.onResult(docs, null, last(docs, params.requestedLoadSize));
        }

        @Override
        public void loadAfter(LoadParams<DocumentSnapshot> params, LoadCallback<DocumentSnapshot, DocumentSnapshot> callback) {
            List<DocumentSnapshot> docs = load(query.startAfter(params.key), params.requestedLoadSize, LoadingState.LOADING_MORE);
            if (docs != null) callback.onResult(docs, last(docs, params.requestedLoadSize));
        }

        @Override
        public void loadBefore(LoadParams<DocumentSnapshot> params, LoadCallback<DocumentSnapshot, DocumentSnapshot> callback) {
            callback.onResult(Collections.emptyList(), null);
        }
    }
}
