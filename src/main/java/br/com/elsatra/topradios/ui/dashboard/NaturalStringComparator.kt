/*
 * Orders strings by plain String.compareTo; used to sort state filters.
 */
package br.com.elsatra.topradios.ui.dashboard

object NaturalStringComparator: Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        return o1.compareTo(o2)
    }

}
