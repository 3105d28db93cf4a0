/*
 * Supplies the factory that the fragment's lazy view model uses. It asks the host activity for its
 * default factory.
 */
package br.com.elsatra.topradios.ui.home;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
  final Fragment fragment;

  public ViewModelFactoryProvider(Fragment fragment) {
    // Zero is the arity of this Kotlin function object: invoke takes no arguments.
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final ViewModelProvider.Factory invoke() {
    // requireActivity throws IllegalStateException when the fragment is not attached. That is why
    // the lazy view model must first be read while the fragment is attached.
    ComponentActivity activity = this.fragment.requireActivity();
    ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
    return factory;
  }
}
