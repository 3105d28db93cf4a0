/*
 * Copies the layouts' R.id values under other constant names, so screens reach the radio row
 * fields, chip groups, list, empty view and sign-up view through this class.
 */
package br.com.elsatra.topradios;

/**
 * The layouts' view ids under the names the screens look them up by.
 */
public final class ViewIds {
    public static final int txt_nome = R.id.txt_nome;
    public static final int txt_cidade = R.id.txt_cidade;
    public static final int txt_site = R.id.txt_site;
    public static final int txt_frequencia = R.id.txt_frequencia;
    public static final int img_radio = R.id.img_radio;
    public static final int chipGroupEstado = R.id.chipGroupEstado;
    public static final int chipGroupCategoria = R.id.chipGroupCategoria;
    public static final int rcv_recomendadas = R.id.rcv_recomendadas;
    public static final int empty_view = R.id.empty_view;
    /**
     * Points at the on_board_sign_up view despite its name.
     */
    public static final int loginText = R.id.on_board_sign_up;
}
