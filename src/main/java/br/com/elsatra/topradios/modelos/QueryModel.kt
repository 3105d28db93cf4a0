/*
 * Pairs an id and display text with the MethodQuery it selects.
 */
package br.com.elsatra.topradios.modelos

data class QueryModel(
    val id: Int,
    val filterText: String,
    val displayName: String,
    val method: MethodQuery
)
