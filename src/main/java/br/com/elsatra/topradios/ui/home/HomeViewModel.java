/*
 * Holds a text value for the home screen. It starts as "This is home Fragment" and is kept in a
 * MutableLiveData.
 */
package br.com.elsatra.topradios.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class HomeViewModel extends ViewModel {
    private final MutableLiveData<String> mutableText;
    private final LiveData<String> text;

    public HomeViewModel() {
        MutableLiveData<String> initialText = new MutableLiveData<>();
        initialText.setValue("This is home Fragment");
        this.mutableText = initialText;
        // Points to the same object as mutableText, typed as read-only LiveData.
        this.text = this.mutableText;
    }
}
