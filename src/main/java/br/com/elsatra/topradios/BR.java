package br.com.elsatra.topradios;

/**
 * The binding variable ids, as the data-binding compiler would have generated them.
 */
public class BR {
    public static final int _all = 0;

    public static final int radio = 1;

    public static final int radioListener = 2;
}
