package br.com.elsatra.topradios;

import androidx.lifecycle.c0;
import androidx.lifecycle.g0;
import androidx.lifecycle.x;

import br.com.elsatra.topradios.modelos.Radio;

import g.e0.c.m;

public final class RadioViewModel extends g0 {

    private final x<Radio> radio;
    private final x<Boolean> playing;

    public RadioViewModel(c0 state) {
        m.e(state, "state");
        final x radioLiveData = (x) state.b("RADIO_MODEL");

        // The radio is reset on every construction, whatever the key already held. Until setRadio
        // is called, observers see null.
        radioLiveData.n(null);
        this.radio = radioLiveData;

        final x playingLiveData = (x) state.b("RADIO_PLAYING");

        // Playing starts as false on every construction.
        playingLiveData.n(false);
        this.playing = playingLiveData;
    }

    public final x<Radio> getRadio() {
        return radio;
    }

    public final void setRadio(final Radio radio) {
        // radio must be non-null.
        m.e(radio, "radio");
        this.radio.n(radio);
    }

    public final x<Boolean> getPlaying() {
        return playing;
    }
}
