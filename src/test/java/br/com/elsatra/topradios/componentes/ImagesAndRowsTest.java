/*
 * Robolectric tests of the componentes code on a live AtividadePrincipal. Image helpers and Glide
 * load logos from a file URI and from a storage reference, and each load is awaited by polling the
 * ImageView's drawable. RadioAdapter binds paged Radio rows and hands a clicked radio to a
 * RadioViewModel. DataBinderMapperImpl refuses views whose tag does not match the layout.
 */
package br.com.elsatra.topradios.componentes;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.SavedStateHandle;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.elsatra.topradios.AtividadePrincipal;
import br.com.elsatra.topradios.DataBinderMapperImpl;
import br.com.elsatra.topradios.AppRequestManager;
import br.com.elsatra.topradios.R;
import br.com.elsatra.topradios.RadioViewModel;
import br.com.elsatra.topradios.TestDataKt;
import br.com.elsatra.topradios.modelos.Radio;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagesAndRowsTest {
    /**
     * Built with each test instance, and JUnit makes a new instance for every test method, so each
     * test gets its own activity.
     */
    private final AtividadePrincipal activity = Robolectric.buildActivity(AtividadePrincipal.class).setup().get();

    /**
     * Returns the view even when no drawable arrived within settleUntil's limit; the caller's
     * assertNotNull then reports that case.
     */
    private ImageView awaitImage(ImageView view) {
        TestDataKt.settleUntil(() -> view.getDrawable() != null);
        return view;
    }

    @Test
    public void logosLoadFromFileUrlAndStorageThroughTheAppsGlideModule() throws Exception {
        // An 8 by 8 PNG written to a temp file serves as the logo for all three loads.
        File logo = File.createTempFile("logo", ".png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Checks that Glide.with gives the app's AppRequestManager type, so the app's Glide
        // registrations are the ones in use.
        assertTrue(Glide.with(activity) instanceof AppRequestManager);
        ImageView direct = new ImageView(activity);
        ImageView bound = new ImageView(activity);
        ImageView stored = new ImageView(activity);
        // Fixed 40 by 40 bounds give Glide a target size. A view that is never laid out reports 0
        // by 0, and Glide then waits for a size.
        for (ImageView view : Arrays.asList(direct, bound, stored)) {
            view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
            view.layout(0, 0, 40, 40);
        }
        // Both helpers get the same file URI, so a failure points at the helper rather than at the
        // source.
        ImageViewUtilsKt.loadUrlDirect(direct, Uri.fromFile(logo).toString());
        ImageViewUtilsKt.loadUrl(bound, Uri.fromFile(logo).toString());
        assertNotNull(awaitImage(direct).getDrawable());
        assertNotNull(awaitImage(bound).getDrawable());

        // The bytes are uploaded to logos/test.png, and Glide is then given the StorageReference
        // itself, which loads only if a loader for that type is registered.
        StorageReference ref = FirebaseStorage.getInstance().getReference().child("logos/test.png");
        ref.putBytes(java.nio.file.Files.readAllBytes(logo.toPath()));
        Glide.with(activity).load(ref).into(stored);
        assertNotNull(awaitImage(stored).getDrawable());
    }

    @Test
    public void radioAdapterBindsRowsAndClickSelectsTheRadio() {
        RadioViewModel viewModel = new RadioViewModel(new SavedStateHandle());
        RadioAdapter adapter = new RadioAdapter(viewModel);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The asserts below trace how the row uses these arguments. The second argument is the
        // name, city and state join as "Recife - PE", the seventh is the site and the sixth is the
        // frequency.
        Radio santos = new Radio("r1", "Rádio Santos", "Brasil", "SP", "Santos", "98.5", "santos.example", "", "");
        Radio recife = new Radio("r2", "Rádio Recife", "Brasil", "PE", "Recife", "95.5", "recife.example", "", "");
        adapter.submitData(activity.getLifecycle(), PagingData.Companion.from(Arrays.asList(santos, recife)));
        TestDataKt.settle();
        // Measuring and laying out at 480 by 800 makes the list create its rows; before layout,
        // getChildCount is 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Rádio Recife", text(row, 0));
        assertEquals("Recife - PE", text(row, 1));
        assertEquals("recife.example", text(row, 2));
        assertEquals("95.5", text(row, 3));
        row.performClick();
        // assertSame shows that the click passes on the very Radio object of that row.
        assertSame(recife, viewModel.getRadio().getValue());
    }

    /** The texts of an item_radio row: name, location, site, frequency. */
    private static String text(View row, int index) {
        // Indexes 0 to 2 read the text group, which is the background's child 1; index 3 reads the
        // background's child 2. Reordering item_radio breaks these casts.
        ViewGroup background = row.findViewById(R.id.lnl_fundo);
        ViewGroup texts = (ViewGroup) background.getChildAt(1);
        TextView view = index < 3 ? (TextView) texts.getChildAt(index) : (TextView) background.getChildAt(2);
        return view.getText().toString();
    }

    @Test
    public void mapperRejectsViewsWithoutTheLayoutsTag() {
        // A wrong tag throws IllegalArgumentException naming the layout and the tag. No tag gives
        // "view must have a tag". linha_radios gives null even with a tag.
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View tagged = new FrameLayout(activity);
        tagged.setTag("layout/other_0");
        try {
            mapper.getDataBinder(null, tagged, R.layout.item_radio);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for item_radio is invalid. Received: layout/other_0", e.getMessage());
        }
        try {
            mapper.getDataBinder(null, new FrameLayout(activity), R.layout.item_radio);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        assertNull(mapper.getDataBinder(null, tagged, R.layout.linha_radios));
    }
}
