/*
 * Supplies the ViewModelStore for the fragment's lazy view model. It takes the activity's store,
 * so the view model is scoped to the activity and outlives the fragment.
 */
package br.com.elsatra.topradios.ui.home;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  final Fragment fragment;

  public ViewModelStoreProvider(Fragment fragment) {
    // Zero declares that invoke takes no arguments.
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final ViewModelStore invoke() {
    // Throws IllegalStateException when the fragment is not attached to an activity.
    ComponentActivity activity = this.fragment.requireActivity();
    ViewModelStore store = activity.getViewModelStore();
    return store;
  }
}
