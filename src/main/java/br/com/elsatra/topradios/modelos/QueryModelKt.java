/*
 * Builds, once when the class loads, a fixed list of query choices used to filter radios. The
 * first 27 entries use MethodQuery.STATE and the remaining 37 use MethodQuery.CATEGORY, for 64
 * entries in all. Callers read the list through getQueryStates(). Each entry is built from an id,
 * two text values and its method.
 */
package br.com.elsatra.topradios.modelos;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Holds only static members. Its one static initializer fills the list the first time the class is
 * used.
 */
public final class QueryModelKt {

    /**
     * Assigned once in the static block below. Every call to getQueryStates() returns this same
     * list object.
     */
    private static final List<QueryModel> queryStates;

    /**
     * Returns the shared list rather than a copy. The list also holds the category entries, not
     * only states.
     */
    public static final List<QueryModel> getQueryStates() {
        return queryStates;
    }

    static {
        // Shared by every state entry so that all 27 entries carry the same MethodQuery.STATE
        // value.
        MethodQuery stateQuery = MethodQuery.STATE;
        // Shared by every category entry, ids 28 to 64.
        MethodQuery mode = MethodQuery.CATEGORY;
        // Ids run from 1 to 64 in list order, so an entry's id is its index plus one; for example,
        // "SP" sits at index 24 with id 25. In the state entries the second value is the
        // two-letter code and the third is the full name. In most category entries both values are
        // the same text. They differ for some entries: id 35 pairs "CHR" with "Contemporary Hit
        // Radio", and id 38 pairs "Classical" with "Clássica".
        queryStates = CollectionsKt.listOf(
                new QueryModel(1, "AC", "Acre", stateQuery),
                new QueryModel(2, "AL", "Alagoas", stateQuery),
                new QueryModel(3, "AP", "Amapá", stateQuery),
                new QueryModel(4, "AM", "Amazonas", stateQuery),
                new QueryModel(5, "BA", "Bahia", stateQuery),
                new QueryModel(6, "CE", "Ceará", stateQuery),
                new QueryModel(7, "DF", "Distrito Federal", stateQuery),
                new QueryModel(8, "ES", "Espírito Santo", stateQuery),
                new QueryModel(9, "GO", "Goiás", stateQuery),
                new QueryModel(10, "MA", "Maranhão", stateQuery),
                new QueryModel(11, "MT", "Mato Grosso", stateQuery),
                new QueryModel(12, "MS", "Mato Grosso do Sul", stateQuery),
                new QueryModel(13, "MG", "Minas Gerais", stateQuery),
                new QueryModel(14, "PA", "Pará", stateQuery),
                new QueryModel(15, "PR", "Paraná", stateQuery),
                new QueryModel(16, "PB", "Paraíba", stateQuery),
                new QueryModel(17, "PE", "Pernambuco", stateQuery),
                new QueryModel(18, "PI", "Piauí", stateQuery),
                new QueryModel(19, "RJ", "Rio de Janeiro", stateQuery),
                new QueryModel(20, "RN", "Rio Grande do Norte", stateQuery),
                new QueryModel(21, "RS", "Rio Grande do Sul", stateQuery),
                new QueryModel(22, "RO", "Rondônia", stateQuery),
                new QueryModel(23, "RR", "Roraima", stateQuery),
                new QueryModel(24, "SC", "Santa Catarina", stateQuery),
                new QueryModel(25, "SP", "São Paulo", stateQuery),
                new QueryModel(26, "SE", "Sergipe", stateQuery),
                new QueryModel(27, "TO", "Tocantins", stateQuery),
                new QueryModel(28, "Eclética", "Eclética", mode),
                new QueryModel(29, "Adulta", "Adulta", mode),
                new QueryModel(30, "Alternativa", "Alternativa", mode),
                new QueryModel(31, "Ambient", "Ambient", mode),
                new QueryModel(32, "Automobilismo", "Automobilismo", mode),
                new QueryModel(33, "Bossa Nova", "Bossa Nova", mode),
                new QueryModel(34, "Brega", "Brega", mode),
                new QueryModel(35, "CHR", "Contemporary Hit Radio", mode),
                new QueryModel(36, "Católica", "Católica", mode),
                new QueryModel(37, "Classic Rock", "Classic Rock", mode),
                new QueryModel(38, "Classical", "Clássica", mode),
                new QueryModel(39, "Community Radio", "Rádio Comunitária", mode),
                new QueryModel(40, "Comunitárias", "Comunitárias", mode),
                new QueryModel(41, "Dance", "Dance", mode),
                new QueryModel(42, "Educativa", "Educativa", mode),
                new QueryModel(43, "Esportes", "Esportes", mode),
                new QueryModel(44, "Flashback", "Flashback", mode),
                new QueryModel(45, "Forró", "Forró", mode),
                new QueryModel(46, "Futebol", "Futebol", mode),
                new QueryModel(47, "Gauchesca", "Gauchesca", mode),
                new QueryModel(48, "Gospel", "Gospel", mode),
                new QueryModel(49, "Hip-Hop", "Hip-Hop", mode),
                new QueryModel(50, "Hits", "Hits", mode),
                new QueryModel(51, "Instrumental", "Instrumental", mode),
                new QueryModel(52, "Jazz", "Jazz", mode),
                new QueryModel(53, "Jornalismo(all news)", "Jornalismo(all news)", mode),
                new QueryModel(54, "Jovem", "Jovem", mode),
                new QueryModel(55, "Latin Hits", "Latin Hits", mode),
                new QueryModel(56, "MPB", "MPB", mode),
                new QueryModel(57, "Pop-Rock", "Pop-Rock", mode),
                new QueryModel(58, "Popular", "Popular", mode),
                new QueryModel(59, "Reggae", "Reggae", mode),
                new QueryModel(60, "Religiosa - Espírita", "Religiosa - Espírita", mode),
                new QueryModel(61, "Rock", "Rock", mode),
                new QueryModel(62, "Rock 'n' Roll", "Rock 'n' Roll", mode),
                new QueryModel(63, "Samba Pagode", "Samba Pagode", mode),
                new QueryModel(64, "Sertaneja", "Sertaneja", mode)
        );
    }
}
