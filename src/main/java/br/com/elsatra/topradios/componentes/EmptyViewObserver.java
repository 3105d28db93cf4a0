package br.com.elsatra.topradios.componentes;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every override calls super first, then recomputes the empty view of the one list it was built
 * for.
 */
public final class EmptyViewObserver extends RecyclerView.j {

    final EmptyRecyclerView recyclerView;

    EmptyViewObserver(EmptyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void a() {
        super.a();
        EmptyRecyclerView.updateEmptyView(recyclerView);
    }

    @Override
    public void d(int positionStart, int itemCount) {
        super.d(positionStart, itemCount);
        EmptyRecyclerView.updateEmptyView(recyclerView);
    }

    @Override
    public void f(int positionStart, int itemCount) {
        super.f(positionStart, itemCount);
        EmptyRecyclerView.updateEmptyView(recyclerView);
    }
}
