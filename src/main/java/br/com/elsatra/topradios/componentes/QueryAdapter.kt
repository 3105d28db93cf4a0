/*
 * Backs a list widget with QueryModel entries that can be narrowed by typed text. The filter
 * matches the text against displayName and filterText, ignoring case. publishResults then stores
 * the matches in filteredItems. getItem, getCount, getItemId and getView all read filteredItems,
 * so the rows shown always follow the latest filter. The list passed in is never changed.
 */
package br.com.elsatra.topradios.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import br.com.elsatra.topradios.modelos.QueryModel

import java.util.Locale

class QueryAdapter(
    context: Context,
    private val layoutResource: Int,
    private val allPois: List<QueryModel>
) : ArrayAdapter<QueryModel>(context, layoutResource, allPois), Filterable {

    /**
     * Starts as the full list, so every entry shows before any filtering.
     */
    private var filteredItems: List<QueryModel> = allPois

    override fun getItem(position: Int): QueryModel = filteredItems[position]

    override fun getCount(): Int = filteredItems.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val searchText = constraint?.toString()?.lowercase(Locale.getDefault())
                val results = FilterResults()

                // A null or empty constraint restores the full list. For example, "ro" keeps an
                // entry whose displayName or filterText contains "ro", "RO" or "Ro".
                val filteredList = if (searchText.isNullOrEmpty()) {
                    allPois
                } else {
                    allPois.filter {
                        it.displayName.lowercase(Locale.getDefault()).contains(searchText) ||
                                it.filterText.lowercase(Locale.getDefault()).contains(searchText)
                    }
                }

                results.values = filteredList
                return results
            }

            override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
                // Filter calls this on the UI thread after performFiltering. Swapping the list
                // before notifying keeps getCount and getView in step.
                filteredItems = filterResults.values as List<QueryModel>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemId(position: Int): Long = filteredItems[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView when given. The layout's root view must be a TextView for either cast
        // to work.
        val view = (convertView as TextView?) ?: LayoutInflater.from(context)
            .inflate(layoutResource, parent, false) as TextView

        view.text = filteredItems[position].displayName
        return view
    }
}
