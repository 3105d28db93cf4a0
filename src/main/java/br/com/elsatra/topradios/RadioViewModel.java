/*
 * Holds the selected Radio and a playing flag as LiveData kept in a SavedStateHandle under
 * "RADIO_MODEL" and "RADIO_PLAYING". The getters return the live data objects themselves, so
 * callers can set values on them directly.
 */
package br.com.elsatra.topradios;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import br.com.elsatra.topradios.modelos.Radio;

import kotlin.jvm.internal.Intrinsics;

public final class RadioViewModel extends ViewModel {

    private final MutableLiveData<Radio> radio;
    private final MutableLiveData<Boolean> playing;

    public RadioViewModel(SavedStateHandle state) {
        Intrinsics.checkNotNullParameter(state, "state");
        final MutableLiveData<Radio> radioLiveData = state.getLiveData("RADIO_MODEL");

        // Each construction resets both values, radio to null and playing to false, replacing
        // anything the handle restored; setValue must also run on the main thread.
        radioLiveData.setValue(null);
        this.radio = radioLiveData;

        final MutableLiveData<Boolean> playingLiveData = state.getLiveData("RADIO_PLAYING");

        playingLiveData.setValue(false);
        this.playing = playingLiveData;
    }

    public final MutableLiveData<Radio> getRadio() {
        return radio;
    }

    public final void setRadio(final Radio radio) {
        Intrinsics.checkNotNullParameter(radio, "radio");
        this.radio.setValue(radio);
    }

    public final MutableLiveData<Boolean> getPlaying() {
        return playing;
    }
}
