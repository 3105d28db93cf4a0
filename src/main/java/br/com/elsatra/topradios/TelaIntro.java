/*
 * Vertical intro activity with two slides that launches the AuthUI sign-in flow when Done is
 * pressed. init sets the font, the button texts and the slides. onDonePressed starts sign-in with
 * Google and email providers under requestCode 123. onActivityResult opens TelaPrincipal on
 * success and logs the error message otherwise, while skip and page changes do nothing.
 */
package br.com.elsatra.topradios;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.luseen.verticalintrolibrary.VerticalIntroItem;

import kotlin.collections.CollectionsKt;

public final class TelaIntro extends com.luseen.verticalintrolibrary.VerticalIntro {
    /**
     * Shared by startLogin and onActivityResult, so only this sign-in result is handled.
     */
    private final int requestCode = 123;

    private final void startLogin() {
        startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().setLogo(R.drawable.ic_undraw_login_v483)
                .setIsSmartLockEnabled(false)
                .setAvailableProviders(CollectionsKt.listOf(new AuthUI.IdpConfig.GoogleBuilder().build(), new AuthUI.IdpConfig.EmailBuilder().build())).build(), this.requestCode);
    }

    @Override
    protected void onDonePressed() {
        startLogin();
    }

    @Override
    protected void onFragmentChanged(int i) {
    }

    @Override
    protected void onSkipPressed(View view) {
    }

    @Override
    public Integer setLastItemBottomViewColor() {
        return getBackgroundColor();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Built before the request code check but used only after a successful sign-in.
        Intent principalIntent = new Intent(this, TelaPrincipal.class);

        if (requestCode == this.requestCode) {
            IdpResponse response = IdpResponse.fromResultIntent(intent);
            // Success starts the main screen and returns without finishing this activity.
            if (resultCode == RESULT_OK) {
                startActivity(principalIntent);
                return;
            }
            String message = null;
            Exception exception;
            // A missing response or a missing error leaves message null, which String.valueOf logs
            // as "null".
            if (!(response == null || (exception = response.getError()) == null)) {
                message = exception.getLocalizedMessage();
            }

            Log.d("Error ", String.valueOf(message));
        }
    }

    /**
     * Returns a color resource id, not a color value; setLastItemBottomViewColor passes it on as
     * is.
     */
    protected int getBackgroundColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    protected void init() {
        // Loads the font from the app's assets; createFromAsset throws if the path does not exist.
        setCustomTypeFace(Typeface.createFromAsset(getAssets(), "fonts/NotoSans-Regular.ttf"));
        setNextText("Avançar");
        setDoneText("VAMOS LÁ");
        setSkipText("PULAR");
        // Each slide takes its colors as resource ids and its sizes as floats; slides appear in
        // the order they are added.
        addIntroItem(new VerticalIntroItem.Builder().backgroundColor(R.color.intro1).image(R.drawable.ic_brasil).title("As melhores rádios do Brasil").text("A maior coleção de rádios online do Brasil. São mais de 16.000 rádios de todos os gêneros e regiões do país. ").textColor(R.color.intro1Text).titleColor(R.color.intro1Text).textSize(14.0f).titleSize(20.0f).nextTextColor(R.color.white).build());
        addIntroItem(new VerticalIntroItem.Builder().backgroundColor(R.color.intro2).image(R.drawable.ic_radiostation).title("Lorem Ipsum Lorem Ipsum").text("Lorem Ipsum is simply dummy text of the printing and typesetting industry.Lorem Ipsum is simply dummy text of the printing and typesetting industry.Lorem Ipsum is simply dummy text of the printing and typesetting industry.").textColor(R.color.white).titleColor(R.color.white).textSize(14.0f).titleSize(17.0f).nextTextColor(R.color.white).build());
    }
}
