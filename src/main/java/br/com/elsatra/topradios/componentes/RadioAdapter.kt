/*
 * Shows paged Radio items in a RecyclerView, one data-bound ItemRadioBinding per row. Each bound
 * row gets the view model as its radioListener. The companion DiffUtil callback lets the paging
 * adapter match rows as pages arrive.
 */
package br.com.elsatra.topradios.componentes

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import br.com.elsatra.topradios.RadioViewModel
import br.com.elsatra.topradios.databinding.ItemRadioBinding
import br.com.elsatra.topradios.modelos.Radio

class RadioAdapter(private val viewmodel: RadioViewModel) :
    PagingDataAdapter<Radio, BindingViewHolder>(
        DIFF_CALLBACK
    ) {

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding as ItemRadioBinding
        // getItem returns null for a placeholder that has not loaded yet, and the row is then left
        // as it is.
        val radio = getItem(position) ?: return
        binding.also {
            it.radio = radio
            it.radioListener = viewmodel
            // Applies the bound values now instead of on the next frame, so a recycled row does
            // not briefly show the old radio.
            it.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = ItemRadioBinding.inflate(LayoutInflater.from(parent.context),
        parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Rows count as the same radio when the Firestore document ids match. Their contents count as
     * unchanged when the data-class equality over all fields holds.
     */
    companion object DIFF_CALLBACK : DiffUtil.ItemCallback<Radio>() {
        override fun areItemsTheSame(oldItem: Radio, newItem: Radio): Boolean {
            return oldItem.documentId == newItem.documentId
        }

        override fun areContentsTheSame(oldItem: Radio, newItem: Radio): Boolean {
            return oldItem == newItem
        }
    }
}
