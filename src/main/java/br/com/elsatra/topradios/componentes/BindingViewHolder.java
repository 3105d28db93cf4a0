/*
 * Wraps a data binding as a RecyclerView row holder: the binding's root becomes the item view, and
 * the binding stays reachable through getBinding for later variable updates.
 */
package br.com.elsatra.topradios.componentes;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final ViewDataBinding getBinding() {
        return binding;
    }
}
