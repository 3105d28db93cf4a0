/*
 * Lists the kinds of filter a query can apply: state, category or search term.
 */
package br.com.elsatra.topradios.modelos;

public enum MethodQuery {

    STATE, CATEGORY, SEARCH_TERM

}
