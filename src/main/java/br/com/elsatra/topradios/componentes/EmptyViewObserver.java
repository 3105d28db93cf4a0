/*
 * Listens to an adapter on behalf of an EmptyRecyclerView and asks it to recompute its empty view
 * after a full change, an insertion or a removal. Each override keeps the base call and then
 * triggers the refresh through the static updateEmptyView.
 */
package br.com.elsatra.topradios.componentes;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    final EmptyRecyclerView recyclerView;

    EmptyViewObserver(EmptyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        EmptyRecyclerView.updateEmptyView(recyclerView);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        EmptyRecyclerView.updateEmptyView(recyclerView);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        EmptyRecyclerView.updateEmptyView(recyclerView);
    }
}
