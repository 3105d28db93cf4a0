/*
 * Yields the host activity's view model store when invoked, so view models are kept per activity,
 * not per fragment.
 */
package br.com.elsatra.topradios.ui.notifications

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
