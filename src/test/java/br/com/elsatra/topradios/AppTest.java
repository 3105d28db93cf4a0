/*
 * Checks App's startup night-mode handling and that AtividadePrincipal reaches the resumed state
 * under Robolectric.
 */
package br.com.elsatra.topradios;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startRestoresSavedNightModeAndIsLightWithoutOne() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The application's onCreate has already run once with no saved value, which must leave
        // the light mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // commit writes synchronously, so the value is stored before onCreate is called again.
        app.getSharedPreferences("TopRadios", Context.MODE_PRIVATE).edit()
                .putInt("NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_YES).commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void atividadePrincipalStarts() {
        // setup drives the activity through create, start and resume.
        AtividadePrincipal activity = Robolectric.buildActivity(AtividadePrincipal.class).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
    }
}
