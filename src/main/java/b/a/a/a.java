package b.a.a;

import android.os.IInterface;

/**
 * Callback side of the custom-tabs session: the binder that b_2's calls pass along.
 */
public interface a extends IInterface {
}
