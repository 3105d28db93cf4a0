/*
 * Activity that runs only the base AppCompat creation, with no layout or state of its own.
 */
package br.com.elsatra.topradios;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class AtividadePrincipal extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
