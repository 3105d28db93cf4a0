/*
 * Holds typed references to the main screen's views: the bottom navigation, a player card, a
 * player view, a progress bar, the radio image, the radio and track name texts, the play and like
 * check boxes, and an ad banner. The constructor stores what a subclass passes in and does nothing
 * else, so each field is exactly the view that subclass found for it. ActivityMainBindingImpl
 * supplies them from its mapped binding array.
 */
package br.com.elsatra.topradios.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public abstract class ActivityMainBindingBase extends ViewDataBinding {
  public final AdView adView;

  public final CheckBox btLikeCurrentRadio;

  public final CheckBox btPlayCurrentRadio;

  public final CardView cardPlayer;

  public final ConstraintLayout rootLayout;

  public final PlayerView exoPlayerView;

  public final ImageView imgCurrentRadio;

  public final BottomNavigationView navView;

  public final SmoothProgressBar progressCurrentRadio;

  public final TextView txtNameCurrentMusic;

  public final TextView txtNameCurrentRadio;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; ActivityMainBindingImpl passes 0 here.
   */
  protected ActivityMainBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, CheckBox btLikeCurrentRadio, CheckBox btPlayCurrentRadio,
      CardView cardPlayer, ConstraintLayout rootLayout, PlayerView exoPlayerView,
      ImageView imgCurrentRadio, BottomNavigationView navView,
      SmoothProgressBar progressCurrentRadio, TextView txtNameCurrentMusic,
      TextView txtNameCurrentRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btLikeCurrentRadio = btLikeCurrentRadio;
    this.btPlayCurrentRadio = btPlayCurrentRadio;
    this.cardPlayer = cardPlayer;
    this.rootLayout = rootLayout;
    this.exoPlayerView = exoPlayerView;
    this.imgCurrentRadio = imgCurrentRadio;
    this.navView = navView;
    this.progressCurrentRadio = progressCurrentRadio;
    this.txtNameCurrentMusic = txtNameCurrentMusic;
    this.txtNameCurrentRadio = txtNameCurrentRadio;
  }
}
