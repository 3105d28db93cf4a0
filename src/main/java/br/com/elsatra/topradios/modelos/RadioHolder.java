/*
 * Fills one recycled list row with a Radio's name, city and state, site, frequency and logo. When
 * the radio is null, each field is cleared or given null-based text instead.
 */
package br.com.elsatra.topradios.modelos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.elsatra.topradios.componentes.ImageViewUtilsKt;
import br.com.elsatra.topradios.ViewIds;

public final class RadioHolder extends RecyclerView.ViewHolder {

    public RadioHolder(final View itemView) {
        super(itemView);
    }

    /**
     * Looks up each child view by id on every bind, without caching. It returns the same itemView
     * the holder was built with.
     */
    public final View bindData(final Radio radio)  {
        final View view = this.itemView;

        final TextView txt_nome = view.findViewById(ViewIds.txt_nome);

        if (radio != null) {
            txt_nome.setText(radio.getNome());
        } else {
            txt_nome.setText(null);
        }

        final TextView txt_cidade = view.findViewById(ViewIds.txt_cidade);

        // String concatenation turns a null part into the text "null". A null radio, or a radio
        // whose city or state is null, shows for example "null - SP" or "null - null".
        txt_cidade.setText((radio != null ? radio.getCidade() : null) + " - "
                + (radio != null ? radio.getEstado() : null));

        final TextView txt_site = view.findViewById(ViewIds.txt_site);

        txt_site.setText(radio != null ? radio.getSite() : null);

        final TextView txt_frequencia = view.findViewById(ViewIds.txt_frequencia);

        txt_frequencia.setText(radio != null ? radio.getFrequencia() : null);

        final ImageView img_radio = view.findViewById(ViewIds.img_radio);

        String logo = null;

        if (radio != null) {
            logo = radio.getLogo();
        }
        // The logo is passed on even when it is null, and loadUrlDirect decides what to show in
        // that case.
        ImageViewUtilsKt.loadUrlDirect(img_radio, logo);

        return view;
    }

}
