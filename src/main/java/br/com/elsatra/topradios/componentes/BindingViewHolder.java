package br.com.elsatra.topradios.componentes;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds its binding for its whole life, because the field is never reassigned.
 */
public final class BindingViewHolder extends RecyclerView.d0 {
    private final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.o());
        this.binding = binding;
    }

    public final ViewDataBinding getBinding() {
        return binding;
    }
}
