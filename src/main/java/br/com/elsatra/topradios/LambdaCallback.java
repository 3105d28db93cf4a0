package br.com.elsatra.topradios;

public final class LambdaCallback implements androidx.navigation.y.d_2.c_2 {
    /**
     * The callback is kept exactly as passed in. Null is not checked.
     */
    private final g.e0.b.a callback;

    public LambdaCallback(g.e0.b.a callback) {
        this.callback = callback;
    }
}
