package br.com.elsatra.topradios;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.luseen.verticalintrolibrary.VerticalIntroItem;

import g.z.l;

public final class TelaIntro extends com.luseen.verticalintrolibrary.g_2 {
    /**
     * Ties the sign-in started in startLogin to the check in onActivityResult.
     */
    private final int requestCode = 123;

    /**
     * Sign-in offers two providers with a logo, and its result arrives with request code 123.
     */
    private final void startLogin() {
        startActivityForResult(((AuthUI.b_2) AuthUI.e().b().f(R.drawable.ic_undraw_login_v483)
                .d(false))
                .c(l.g(new AuthUI.IdpConfig.f_2().b(), new AuthUI.IdpConfig.b_2().b())).a(), this.requestCode);
    }

    /**
     * This hook starts sign-in.
     */
    @Override
    protected void O() {
        startLogin();
    }

    @Override
    protected void e1(int i) {
    }

    @Override
    protected void f1(View view) {
    }

    @Override
    public Integer i1() {
        return getBackgroundColor();
    }

    /**
     * RESULT_OK (-1) opens TelaPrincipal. Any other result is only logged; the message reads
     * "null" when there is no response or no exception in it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Intent principalIntent = new Intent(this, TelaPrincipal.class);

        if (requestCode == this.requestCode) {
            IdpResponse response = IdpResponse.g(intent);
            if (resultCode == -1) {
                startActivity(principalIntent);
                return;
            }
            String message = null;
            Exception exception;
            if (!(response == null || (exception = response.k()) == null)) {
                message = exception.getLocalizedMessage();
            }

            Log.d("Error ", String.valueOf(message));
        }
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    protected int getBackgroundColor() {
        return R.color.colorPrimaryDark;
    }

    /**
     * The font must exist in assets or createFromAsset throws. Items are added in display order,
     * after the font and button labels are set.
     */
    @Override
    protected void b1() {
        g1(Typeface.createFromAsset(getAssets(), "fonts/NotoSans-Regular.ttf"));
        j1("Avançar");
        h1("VAMOS LÁ");
        k1("PULAR");
        V0(new VerticalIntroItem.b_2().j(R.color.intro1).l(R.drawable.ic_brasil).q("As melhores rádios do Brasil").n("A maior coleção de rádios online do Brasil. São mais de 16.000 rádios de todos os gêneros e regiões do país. ").o(R.color.intro1Text).r(R.color.intro1Text).p(14.0f).s(20.0f).m(R.color.white).k());
        V0(new VerticalIntroItem.b_2().j(R.color.intro2).l(R.drawable.ic_radiostation).q("Lorem Ipsum Lorem Ipsum").n("Lorem Ipsum is simply dummy text of the printing and typesetting industry.Lorem Ipsum is simply dummy text of the printing and typesetting industry.Lorem Ipsum is simply dummy text of the printing and typesetting industry.").o(R.color.white).r(R.color.white).p(14.0f).s(17.0f).m(R.color.white).k());
    }
}
