/*
 * Gives FirebaseUI a single shared parser that converts Firestore snapshots into Radio objects.
 */
package br.com.elsatra.topradios.ui.home;

import br.com.elsatra.topradios.modelos.Radio;

import com.firebase.ui.firestore.SnapshotParser;
import com.google.firebase.firestore.DocumentSnapshot;

import kotlin.jvm.internal.Intrinsics;

// Converts each Firestore document into a Radio for the paging adapter.
final class SnapshotToRadioMapper<T> implements SnapshotParser {
    /**
     * One stateless instance, shared by every paging query that uses it.
     */
    public static final SnapshotToRadioMapper instance = new SnapshotToRadioMapper<>();

    public final Radio toRadio(DocumentSnapshot snapshot) {
        Radio radio = snapshot.toObject(Radio.class);
        // toObject returns null for a snapshot with no document. In that case checkNotNull throws
        // a NullPointerException instead of handing the adapter a null Radio.
        Intrinsics.checkNotNull(radio);
        return radio;
    }

    @Override
    public Object parseSnapshot(DocumentSnapshot snapshot) {
        return this.toRadio(snapshot);
    }
}
