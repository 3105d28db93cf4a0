/*
 * Shows a separate view while the adapter has no items and hides it otherwise. A single
 * EmptyViewObserver follows whichever adapter is set and calls updateEmptyView on data changes.
 * setAdapter and setEmptyView each end with a refresh, so they work in either order.
 */
package br.com.elsatra.topradios.componentes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that supports an empty View.
 */
public final class EmptyRecyclerView extends RecyclerView {

    /**
     * Created once with this view and reused for every adapter it is given, so it has to be
     * unregistered from one adapter before it is registered on the next.
     */
    private final EmptyViewObserver observer = new EmptyViewObserver(this);
    private View emptyView;

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final void updateEmptyView(EmptyRecyclerView rv)
    {
        rv.refreshEmptyView();
    }

    /**
     * With no adapter the empty view is shown; with one, an item count of 3 gives GONE and a count
     * of 0 gives VISIBLE.
     */
    private void refreshEmptyView()
    {
        if ((emptyView != null) && (getAdapter() != null))
        {
            emptyView.setVisibility(getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
        }
        else if (emptyView != null)
        {
            emptyView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter newAdapter) {

        // The shared observer is detached from the old adapter first, so changes to that adapter
        // no longer refresh this view.
        Adapter<?> oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(observer);
        }
        super.setAdapter(newAdapter);

        refreshEmptyView();
    }

    public final void setEmptyView(View emptyView) {

        View oldEmptyView = this.emptyView;
        if (oldEmptyView != null) {
            oldEmptyView.setVisibility(GONE);
        }

        this.emptyView = emptyView;

        refreshEmptyView();
    }
}
