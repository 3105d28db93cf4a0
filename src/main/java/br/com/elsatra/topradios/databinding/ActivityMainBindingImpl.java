/*
 * Binds the main screen layout. It locates eleven views through a fixed id-to-slot table, hands
 * them to ActivityMainBindingBase, and then runs the usual dirty-flag cycle. The layout has no
 * variables or expressions, so a rebind pass just clears the pending flag and writes nothing to
 * the views.
 */
package br.com.elsatra.topradios.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.elsatra.topradios.R;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class ActivityMainBindingImpl extends ActivityMainBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
     * the table uses slots 1 to 10 and the array has 11 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_view, 1);
        sViewsWithIds.put(R.id.cardPlayer, 2);
        sViewsWithIds.put(R.id.exoplayersimpleui, 3);
        sViewsWithIds.put(R.id.progress_current_radio, 4);
        sViewsWithIds.put(R.id.img_current_radio, 5);
        sViewsWithIds.put(R.id.txt_name_current_music, 6);
        sViewsWithIds.put(R.id.txt_name_current_radio, 7);
        sViewsWithIds.put(R.id.bt_play_current_radio, 8);
        sViewsWithIds.put(R.id.bt_like_current_radio, 9);
        sViewsWithIds.put(R.id.adView, 10);
    }

    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
        View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slot order must match the table above: for example, bindings[10] is the view with the
        // adView id and bindings[1] the one with nav_view, while the root in bindings[0] becomes
        // rootLayout.
        super(bindingComponent, root, 0
            , (AdView) bindings[10]
            , (CheckBox) bindings[9]
            , (CheckBox) bindings[8]
            , (CardView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (PlayerView) bindings[3]
            , (ImageView) bindings[5]
            , (BottomNavigationView) bindings[1]
            , (SmoothProgressBar) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier value, including the all-ones initial one, with the single bit
            // 0x2. hasPendingBindings then reports true until executeBindings clears it.
            dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected and reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
