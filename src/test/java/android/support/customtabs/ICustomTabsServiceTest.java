/*
 * Tests ICustomTabsService.Stub and its proxy against an in-process Binder subclass playing the
 * remote service. Each proxy call reaches Service.onTransact through transact, which checks the
 * token, records the code and decoded arguments in seen, and answers with its reply int.
 */
package android.support.customtabs;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ICustomTabsServiceTest {
    private static final String TOKEN = "android.support.customtabs.ICustomTabsService";

    /** A remote service: checks the token, records what each call carried and answers `reply`. */
    static class Service extends Binder {
        final List<Object> seen = new ArrayList<>();
        int reply;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel out, int flags) {
            // Throws if the proxy did not write this token first, which fails the call.
            data.enforceInterface(TOKEN);
            seen.add(code);
            // Reads must follow the proxy's write order; for code 4 that is binder, url flag and
            // url, extras flag and extras, then the list.
            if (code == 2) seen.add(data.readLong());
            if (code == 3 || code == 4) seen.add(data.readStrongBinder());
            if (code == 4) {
                seen.add(data.readInt() == 1 ? Uri.CREATOR.createFromParcel(data) : null);
                seen.add(data.readInt() == 1 ? Bundle.CREATOR.createFromParcel(data).getString("k") : null);
                List<Bundle> list = data.createTypedArrayList(Bundle.CREATOR);
                // createTypedArrayList gives null for a list written as null, so null here means
                // no list was sent.
                seen.add(list == null ? null : list.size());
            }
            // The proxy calls readException before readInt, so this marker must come first.
            out.writeNoException();
            out.writeInt(reply);
            return true;
        }
    }

    @Test
    public void asInterfaceGivesNullLocalOrProxy() {
        assertNull(ICustomTabsService.Stub.asInterface(null));
        // attachInterface makes queryLocalInterface return this stub, so asInterface hands it back
        // unwrapped.
        ICustomTabsService.Stub local = new ICustomTabsService.Stub() {
            { attachInterface(this, TOKEN); }
            public boolean mayLaunchUrl(ICustomTabsCallback s, Uri u, Bundle b, List<Bundle> l) { return false; }
            public boolean newSession(ICustomTabsCallback s) { return false; }
            public boolean warmup(long f) { return false; }
            public IBinder asBinder() { return this; }
        };
        assertSame(local, ICustomTabsService.Stub.asInterface(local));
        Service service = new Service();
        ICustomTabsService proxy = ICustomTabsService.Stub.asInterface(service);
        assertNotSame(service, proxy);
        assertSame(service, proxy.asBinder());
    }

    @Test
    public void proxySendsCodesAndArgumentsAndReadsReply() throws Exception {
        Service service = new Service();
        ICustomTabsService proxy = ICustomTabsService.Stub.asInterface(service);
        service.reply = 5;
        assertTrue(proxy.warmup(7L));
        assertTrue(proxy.newSession(null));
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        assertTrue(proxy.mayLaunchUrl(null, Uri.parse("https://x.example/a"), extras, Collections.singletonList(new Bundle())));
        // Traced: warmup(7) adds 2, 7L; newSession(null) adds 3, null; mayLaunchUrl adds 4, a null
        // binder, the Uri, "v" and 1 for the one-element list.
        assertEquals(Arrays.asList(2, 7L, 3, null, 4, null, Uri.parse("https://x.example/a"), "v", 1), service.seen);

        service.reply = 0;
        assertFalse(proxy.warmup(1L));
        assertFalse(proxy.newSession(null));
        // Reply 0 makes all three false, even mayLaunchUrl whose default is true; its null
        // arguments record as four nulls after 4.
        assertFalse(proxy.mayLaunchUrl(null, null, null, null));
        assertEquals(Arrays.asList(4, null, null, null, null), service.seen.subList(service.seen.size() - 5, service.seen.size()));
    }
}
