/*
 * Maps each Firestore paging LoadingState to a fixed case number from 1 to 5, so a switch on
 * STATE_CASES[state.ordinal()] can branch on it.
 */
package br.com.elsatra.topradios;

public final class PagingStateMapping {
    // Case number for each paging loading state, indexed by the state's ordinal
    public static final int[] STATE_CASES = new int[com.firebase.ui.firestore.paging.LoadingState.values().length];

    static {
        // The array is sized by values().length, so every state has a slot, and any state not
        // assigned below keeps the default 0.
        STATE_CASES[com.firebase.ui.firestore.paging.LoadingState.LOADING_INITIAL.ordinal()] = 1;
        STATE_CASES[com.firebase.ui.firestore.paging.LoadingState.LOADING_MORE.ordinal()] = 2;
        STATE_CASES[com.firebase.ui.firestore.paging.LoadingState.LOADED.ordinal()] = 3;
        STATE_CASES[com.firebase.ui.firestore.paging.LoadingState.FINISHED.ordinal()] = 4;
        STATE_CASES[com.firebase.ui.firestore.paging.LoadingState.ERROR.ordinal()] = 5;
    }
}
