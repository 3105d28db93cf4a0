/*
 * Turns a click on a list row into a callback that carries the row's position and the clicked
 * view.
 */
package br.com.elsatra.topradios.listeners;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    final ItemClickCallback callback;
    /**
     * Fixed when the listener is built, so a listener made for one row keeps reporting that row's
     * position.
     */
    final int position;

    public ItemClickListener(final ItemClickCallback callback,  final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(final int position, final View view);
    }
}
