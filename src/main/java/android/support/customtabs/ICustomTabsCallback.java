package android.support.customtabs;

import android.os.IInterface;

/**
 * Callback side of the custom-tabs session: the binder that ICustomTabsService's calls pass along.
 */
public interface ICustomTabsCallback extends IInterface {
}
