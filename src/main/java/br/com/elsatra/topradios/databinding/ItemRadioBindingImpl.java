/*
 * Fills an item_radio row from a Radio and forwards row clicks to a RadioViewModel. Setters store
 * a variable, set its dirty bit and request a rebind. executeBindings snapshots the bits and
 * writes just the views they cover. onItemClick reads both variables at click time, so a new
 * listener needs no view update.
 */
package br.com.elsatra.topradios.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import br.com.elsatra.topradios.BR;
import br.com.elsatra.topradios.R;
import br.com.elsatra.topradios.RadioViewModel;
import br.com.elsatra.topradios.componentes.ImageViewUtilsKt;
import br.com.elsatra.topradios.modelos.Radio;

public class ItemRadioBindingImpl extends ItemRadioBinding
        implements br.com.elsatra.topradios.listeners.ItemClickListener.ItemClickCallback   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions get slots 6 and 7. Slots 0 to 5 hold the root and the
     * views the binding writes to, so mapBindings gets 8 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lnl_fundo, 6);
        sViewsWithIds.put(R.id.frame_layout_selecionado, 7);
    }
    // listeners
    private final View.OnClickListener onClickListener;

    public ItemRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
        View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        this.logo.setTag(null);
        this.itemLayout.setTag(null);
        this.txtLocation.setTag(null);
        this.txtFrequency.setTag(null);
        this.txtName.setTag(null);
        this.txtSite.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener = new br.com.elsatra.topradios.listeners.ItemClickListener(this, 1);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 marks a full rebind. It also lies inside the 0x5 mask, so it refreshes the
            // row's text and logo as well as installing the click listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRadio(Radio Radio) {
        this.mRadio = Radio;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.radio);
        super.requestRebind();
    }
    @Override
    public void setRadioListener(RadioViewModel RadioListener) {
        this.mRadioListener = RadioListener;
        synchronized(this) {
            // Bit 0x2 is set, but executeBindings tests just 0x5 and 0x4, so a new listener alone
            // changes no view; onItemClick picks it up from the field.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.radioListener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the radio and radioListener ids after calling the matching setter, and
        // false for any other id. A value of the wrong type throws ClassCastException.
        if (BR.radio == variableId) {
            setRadio((Radio) variable);
        } else if (BR.radioListener == variableId) {
            setRadioListener((RadioViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter called during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Radio radio = mRadio;
        String radioEstado = null;
        String radioSite = null;
        String radioFrequencia = null;
        String radioCidadeWithSeparator = null;
        String radioCidade = null;
        String radioNome = null;
        String radioLogo = null;
        String radioLocation = null;

        // 0x5 covers the radio bit and the full-rebind bit. For example, flags of 0x2 give 0x2 &
        // 0x5 = 0, and this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                if (radio != null) {
                    // read radio.estado
                    radioEstado = radio.getEstado();
                    // read radio.site
                    radioSite = radio.getSite();
                    // read radio.frequencia
                    radioFrequencia = radio.getFrequencia();
                    // read radio.cidade
                    radioCidade = radio.getCidade();
                    // read radio.nome
                    radioNome = radio.getNome();
                    // read radio.logo
                    radioLogo = radio.getLogo();
                }


                // read (radio.cidade) + (" - ")
                radioCidadeWithSeparator = (radioCidade) + (" - ");
                // read ((radio.cidade) + (" - ")) + (radio.estado)
                radioLocation = (radioCidadeWithSeparator) + (radioEstado);
        }
        // For cidade "A" and estado "B", txtLocation shows "A - B". With a null radio, Java
        // concatenation turns both parts into the text "null", giving "null - null", while the
        // other views get null.
        if ((dirtyFlags & 0x5L) != 0) {

            ImageViewUtilsKt.loadUrl(this.logo, radioLogo);
            this.txtLocation.setText(radioLocation);
            this.txtFrequency.setText(radioFrequencia);
            this.txtName.setText(radioNome);
            this.txtSite.setText(radioSite);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set just on a full rebind: the listener field is final and onItemClick reads the
            // variables when it runs, so later changes need no reinstall.
            this.itemLayout.setOnClickListener(onClickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int id, View view) {
        // radio
        Radio radio = mRadio;
        // radioListener != null
        boolean radioListenerNotNull = false;
        // radioListener
        RadioViewModel radioListener = mRadioListener;



        // The id and view arguments are not used. A click with no listener set is ignored, and a
        // null radio is still passed on when a listener exists.
        radioListenerNotNull = (radioListener) != (null);
        if (radioListenerNotNull) {



            radioListener.setRadio(radio);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
