/*
 * Adapts a Kotlin no-argument Boolean function into an up-navigation listener that returns the
 * function's result each time onNavigateUp is called.
 */
package br.com.elsatra.topradios;

public final class LambdaCallback implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener {
    private final kotlin.jvm.functions.Function0<Boolean> callback;

    public LambdaCallback(kotlin.jvm.functions.Function0<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public boolean onNavigateUp() {
        return callback.invoke();
    }
}
