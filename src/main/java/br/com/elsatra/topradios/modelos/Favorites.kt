/*
 * Holds a Firestore favorites record for a user, filled with the document id on read.
 */
package br.com.elsatra.topradios.modelos

import com.google.firebase.firestore.DocumentId

import java.io.Serializable

data class Favorites(@DocumentId var documentId: String? = null, var userId: String? = "") : Serializable {
    constructor(userId: String?) : this(null, userId)
}
