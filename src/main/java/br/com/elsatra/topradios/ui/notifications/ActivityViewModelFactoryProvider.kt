/*
 * Hands a fragment's host activity's default view model factory out as a function, looked up only
 * when invoked.
 */
package br.com.elsatra.topradios.ui.notifications

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
