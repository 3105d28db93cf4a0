/*
 * Holds a radio station's details as a Firestore document, with the document id filled on read.
 */
package br.com.elsatra.topradios.modelos

import com.google.firebase.firestore.DocumentId

import java.io.Serializable

data class Radio(
    @DocumentId var documentId: String?,
    var nome: String? = "",
    var pais: String? = "",
    var estado: String? = "",
    var cidade: String? = "",
    var frequencia: String? = "",
    var site: String? = "",
    var streaming: String? = "",
    var logo: String? = ""
) : Serializable {
    /**
     * A no-argument constructor lets Firestore build Radio objects. Fields missing from a document
     * stay null.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null)
}
