/*
 * Declares the row binding for item_radio: eight typed view references plus two layout variables,
 * the Radio shown in the row and the RadioViewModel that receives clicks. Subclasses implement the
 * setters so they can flag the change and schedule a rebind, while the getters just return the
 * stored fields. Both inflate overloads end in ViewDataBinding.inflateInternal and cast the result
 * to this type.
 */
package br.com.elsatra.topradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import br.com.elsatra.topradios.R;
import br.com.elsatra.topradios.RadioViewModel;
import br.com.elsatra.topradios.modelos.Radio;

/**
 * Item layout Databinding class
 *
 */
public abstract class ItemRadioBinding extends ViewDataBinding {
  public final FrameLayout frameLayoutSelecionado;

  public final ImageView logo;

  public final LinearLayout backgroundLayout;

  public final LinearLayout itemLayout;

  public final TextView txtLocation;

  public final TextView txtFrequency;

  public final TextView txtName;

  public final TextView txtSite;

  /**
   * Read by the subclass when it rebinds; null until setRadio is called.
   */
  protected Radio mRadio;

  /**
   * Null until setRadioListener runs, and while it is null a row click does nothing.
   */
  protected RadioViewModel mRadioListener;

  protected ItemRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutSelecionado, ImageView logo, LinearLayout backgroundLayout,
      LinearLayout itemLayout, TextView txtLocation, TextView txtFrequency, TextView txtName,
      TextView txtSite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutSelecionado = frameLayoutSelecionado;
    this.logo = logo;
    this.backgroundLayout = backgroundLayout;
    this.itemLayout = itemLayout;
    this.txtLocation = txtLocation;
    this.txtFrequency = txtFrequency;
    this.txtName = txtName;
    this.txtSite = txtSite;
  }

  /**
   * Implementations must store the value in mRadio, because getRadio and the rebind pass read that
   * field.
   */
  public abstract void setRadio(Radio radio);

  public Radio getRadio() {
    return mRadio;
  }

  public abstract void setRadioListener(RadioViewModel radioListener);

  public RadioViewModel getRadioListener() {
    return mRadioListener;
  }

  /**
   * This form passes DataBindingUtil.getDefaultComponent() as the component to the deprecated overload, which inflates
   * item_radio and casts the result to this type.
   */
  public static ItemRadioBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRadioBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes inflateInternal returns the binding class registered for item_radio; a
    // different layout-to-class mapping would fail here with ClassCastException.
    return (ItemRadioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_radio, root, attachToRoot, component);
  }
}
