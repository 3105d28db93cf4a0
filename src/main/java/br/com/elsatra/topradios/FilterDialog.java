/*
 * Bottom sheet that lets the user pick one state chip and one category chip and reports each
 * change to a FilterListener. setFilters stores the listener and the selected ids and labels, and
 * applies them to the chip groups if the view already exists. onViewCreated checks the stored ids,
 * refreshes the labels from the chips, and installs listeners that update one selection, re-read
 * both labels and call onFiltersChanged with the full pair. Chip views are looked up through a
 * per-view cache that is cleared in onDestroyView.
 */
package br.com.elsatra.topradios;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.HashMap;

public final class FilterDialog extends BottomSheetDialogFragment {
    /**
     * Maps a view id to its found view; entries are valid only for the current view and are
     * dropped in onDestroyView.
     */
    private HashMap _$_findViewCache;
    private FilterListener<String> listener;
    /**
     * Ids of the checked chips; setFilters replaces 0 with the id of the 'all' chip, so 0 only
     * remains if setFilters was never called.
     */
    private int selectedCategoriaId;
    private int selectedEstadoId;
    private String selectedEstado = "Todos";
    private String selectedCategoria = "Todos";

    public static interface FilterListener<T> {
        void onFiltersChanged(String estado, int estadoId, String categoria, int categoriaId);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        // Before onCreateView or after onDestroyView there is no root, so this returns null and
        // caches nothing.
        View root = getView();
        if (root == null) {
            return null;
        }
        View findViewById = root.findViewById(id);
        // Caching a null result has no lasting effect, since a null from get leads to a fresh
        // findViewById on the next call.
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.filtrodialog_layout, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((ChipGroup) _$_findCachedViewById(ViewIds.chipGroupEstado)).check(this.selectedEstadoId);
        ((ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCategoria)).check(this.selectedCategoriaId);
        Log.e("Teste", this.selectedEstado + "==" + this.selectedCategoria);
        // Labels are re-read from the chips just checked, so selectedEstado and selectedCategoria
        // match the restored ids before any listener runs.
        readSelectedChips();
        ((ChipGroup) _$_findCachedViewById(ViewIds.chipGroupEstado)).setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(ChipGroup chipGroup, int i) {
                // When the group reports no checked chip, findViewById finds nothing, so a cleared
                // selection changes no state and fires no callback.
                Chip chip = (Chip) chipGroup.findViewById(i);
                if (chip != null) {
                    FilterDialog.this.selectedEstadoId = i;
                    FilterDialog.this.readSelectedChips();
                    FilterListener filterListener = FilterDialog.this.listener;
                    if (filterListener != null) {
                        // Sends the new state's text and id with the category label that
                        // readSelectedChips refreshed one line earlier.
                        filterListener.onFiltersChanged(chip.getText().toString(), i, selectedCategoria, selectedCategoriaId);
                    }
                }
            }
        });
        ((ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCategoria)).setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(ChipGroup chipGroup, int i) {
                Chip chip = (Chip) chipGroup.findViewById(i);
                if (chip != null) {
                    FilterDialog.this.selectedCategoriaId = i;
                    FilterDialog.this.readSelectedChips();
                    FilterListener filterListener = FilterDialog.this.listener;
                    if (filterListener != null) {
                        filterListener.onFiltersChanged(FilterDialog.this.selectedEstado, FilterDialog.this.selectedEstadoId, chip.getText().toString(), i);
                    }
                }
            }
        });
    }

    public final void setFilters(FilterListener<String> filterListener, int estadoId, int categoriaId, String chipFiltroEstado, String chipFiltroCategoria) {
        this.listener = filterListener;
        // An id of 0 means no selection was passed, so the 'all' chip is used: setFilters(l, 0, 0,
        // a, b) checks chipTodos and chipTodosCateg. The labels a and b are still stored as given.
        if (categoriaId == 0) {
            categoriaId = R.id.chipTodosCateg;
        }
        this.selectedCategoriaId = categoriaId;
        if (estadoId == 0) {
            estadoId = R.id.chipTodos;
        }
        this.selectedEstadoId = estadoId;
        this.selectedEstado = chipFiltroEstado;
        this.selectedCategoria = chipFiltroCategoria;
        // Before the view exists the lookup returns null and nothing is checked; onViewCreated
        // applies the stored ids later instead.
        if (_$_findCachedViewById(ViewIds.chipGroupEstado) != null) {
            ((ChipGroup) _$_findCachedViewById(ViewIds.chipGroupEstado)).check(this.selectedEstadoId);
        }
        if (_$_findCachedViewById(ViewIds.chipGroupCategoria) != null) {
            ((ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCategoria)).check(this.selectedCategoriaId);
        }
    }

    public final void readSelectedChips() {
        // Expects both selected ids to name Chip views in the current view tree; the search starts
        // from the root view, so a chip anywhere in the sheet is found.
        View estadoChip = _$_findCachedViewById(ViewIds.chipGroupEstado).getRootView().findViewById(this.selectedEstadoId);
        this.selectedEstado = ((Chip) estadoChip).getText().toString();
        View categoriaChip = _$_findCachedViewById(ViewIds.chipGroupCategoria).getRootView().findViewById(this.selectedCategoriaId);
        this.selectedCategoria = ((Chip) categoriaChip).getText().toString();
    }
}
