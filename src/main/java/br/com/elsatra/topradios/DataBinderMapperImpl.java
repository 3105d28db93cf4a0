/*
 * Maps layout resources to their generated data-binding classes for the two bound layouts,
 * activity_main and item_radio. layoutIds turns a layout id into a local index of 1 or 2.
 * getDataBinder checks the root view's tag against the expected tag string before building the
 * binding, and getLayoutId does the reverse lookup from tag to layout. collectDependencies adds
 * the library's base-adapters mapper to the lookup chain.
 */
package br.com.elsatra.topradios;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.elsatra.topradios.databinding.ActivityMainBindingImpl;
import br.com.elsatra.topradios.databinding.ItemRadioBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an unknown key, so 0 means this layout has no binding here;
     * real entries start at 1.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.item_radio, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int mappedId = layoutIds.get(layoutId);
        // Example: any layout other than the two registered ones maps to 0 and yields null instead
        // of a binding.
        if (mappedId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A registered layout whose root has no tag cannot be matched, so this throws rather than
        // returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        } else if (mappedId == 1) {
            // The tag must match exactly, including the _0 suffix; any other tag throws with the
            // received value in the message.
            if ("layout/activity_main_0".equals(tag)) {
                return new ActivityMainBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        } else if (mappedId != 2) {
            return null;
        } else {
            if ("layout/item_radio_0".equals(tag)) {
                return new ItemRadioBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_radio is invalid. Received: " + tag);
        }
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_main_0".equals(tag)) {
            return R.layout.activity_main;
        }
        // Any other tag, including null, gives 0, since calling equals on a literal handles a null
        // argument.
        return "layout/item_radio_0".equals(tag) ? R.layout.item_radio : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns the field name for a known BR id, and null for any other id.
        return localId == BR._all ? "_all" : localId == BR.radio ? "radio" : localId == BR.radioListener ? "radioListener" : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // With several root views only the first one's tag is checked. The result is null for
        // empty input, an unknown layout or a tagged first view; an untagged first view of a known
        // layout throws.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
