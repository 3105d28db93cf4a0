/*
 * Runs the app's main screen: bottom navigation, a mini player card for the current radio, a cast
 * button, a banner ad and per-user favourites kept in Firestore. Playback uses a player owned by
 * AudioPlayerService. Once the bound connection arrives, initPlayer takes that player, listens to
 * its state changes and attaches it to the on-screen PlayerView. RadioViewModel holds the shared
 * state. Setting its radio updates the card and starts streaming, and player state changes write
 * its playing flag, which drives the play check box and progress bar. The activity also gives the
 * player notification its title, text, icon and tap intent, and baixaConta requests a data export
 * from the server and opens the file it produces.
 */
package br.com.elsatra.topradios

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.media.MediaRouteSelector
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import br.com.elsatra.topradios.componentes.ImageViewUtilsKt.loadUrlDirect
import br.com.elsatra.topradios.modelos.Radio

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(), Player.EventListener, PlayerNotificationManager.MediaDescriptionAdapter {

    /**
     * Created lazily inside findCachedView, so it is never touched before that method runs.
     */
    private lateinit var viewCache: HashMap<Int, View?>
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Not built here; it stays null until the service connection supplies the service's player
     * through initPlayer.
     */
    private var player: SimpleExoPlayer? = null
    private var notificationManager: PlayerNotificationManager? = null
    /**
     * Stays null until the end of onCreate, which is why onCreateOptionsMenu applies it only when
     * it is present.
     */
    private var mediaRouteSelector: MediaRouteSelector? = null

    private lateinit var functions: FirebaseFunctions
    private lateinit var storage: FirebaseStorage

    private val viewModelDelegate: RadioViewModel by viewModels()
    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    private lateinit var auth: FirebaseAuth
    private var audioService: AudioPlayerService? = null
    /**
     * Set only by the connection callbacks and read by onStop, so unbinding happens at most once
     * per binding.
     */
    private var serviceBound: Boolean = false

    /**
     * The playing flag from the view model is shown in two places: the check box mirrors it, and
     * the progress bar is visible only while audio is actually playing.
     */
    private fun syncPlayControls(isPlaying: Boolean) {
        findCachedView<CheckBox>(R.id.bt_play_current_radio).apply { isChecked = isPlaying }
        findCachedView<SmoothProgressBar>(R.id.progress_current_radio).apply {
            visibility = if (isPlaying) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun getPlayerViewModel(): RadioViewModel = viewModelDelegate

    /**
     * Every event is logged as SELECT_ITEM with content type "menu". The destination listener
     * passes ids "1" to "4" for the three tabs and the settings screen.
     */
    private fun logMenuSelection(itemId: String, itemName: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_ID, itemId)
            param(FirebaseAnalytics.Param.ITEM_NAME, itemName)
            param(FirebaseAnalytics.Param.CONTENT_TYPE, "menu")
        }
    }

    private fun setServiceBound(activity: MainActivity, value: Boolean) {
        activity.serviceBound = value
    }

    private fun setAudioService(activity: MainActivity, service: AudioPlayerService?) {
        activity.audioService = service
    }

    /**
     * The argument is inverted: passing true hides the settings item and false shows it.
     * onCreateOptionsMenu passes true only on the settings screen.
     */
    private fun setSettingsItemVisible(menu: Menu, visible: Boolean) {
        menu.findItem(R.id.settings_menu_item).isVisible = !visible
        menu.findItem(R.id.settings_menu_item).isVisible = !visible
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, so the settings item follows the
     * new destination.
     */
    private fun showNavigationBar() {
        val navBar = findCachedView<BottomNavigationView>(R.id.nav_view)
        navBar.visibility = View.VISIBLE
        supportActionBar?.show()
        invalidateOptionsMenu()
    }

    private fun setupPlayer() {
        initPlayer()
    }

    private fun hideNavigationBar(showActionBar: Boolean) {
        hideNavigationUi(showActionBar)
    }

    /**
     * On the settings screen the action bar is kept so its up arrow stays usable. On other screens
     * outside the tabs, such as the intro, it is hidden as well.
     */
    private fun hideNavigationUi(showActionBar: Boolean) {
        val navView = findCachedView<BottomNavigationView>(R.id.nav_view)
        navView.visibility = View.GONE
        if (!showActionBar) {
            supportActionBar?.hide()
        }
        invalidateOptionsMenu()
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast holds only for a binder from AudioPlayerService in the same process, and it
            // throws for any other binder.
            val binder = service as AudioPlayerService.LocalBinder
            setAudioService(this@MainActivity, binder.getService())
            setServiceBound(this@MainActivity, true)
            // Player setup must wait for this callback, because the player comes from the service.
            // Lifecycle calls to initPlayer that run earlier leave player null.
            setupPlayer()
        }

        override fun onServiceDisconnected(arg: ComponentName) {
            // Only the flag is cleared here. audioService and player keep their last references.
            setServiceBound(this@MainActivity, false)
        }
    }

    private fun initPlayer() {
        val p = player
        // Runs once per non-null player. If audioService is still null, player stays null and a
        // later call from onServiceConnected, onStart or onResume tries again.
        if (p == null) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .build()

            player = audioService?.getPlayer()
            player?.addListener(this)
            // Passing true lets the player manage audio focus for music playback.
            player?.setAudioAttributes(audioAttributes, true)
            notificationManager = audioService?.getPlayerNotificationManager()
            findCachedView<PlayerView>(R.id.exoplayersimpleui).player = player

        }
    }


    // Override option menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.mainmenu, menu)

        // Setup MediaRouteButton
        val navController = findNavController(R.id.nav_host_fragment)
        val mediaRouteMenuItem = menu.findItem(R.id.media_route_menu_item)
        // The cast fails if the menu item's action provider is not a MediaRouteActionProvider.
        val mediaRouteActionProvider = MenuItemCompat.getActionProvider(mediaRouteMenuItem) as MediaRouteActionProvider

        mediaRouteSelector?.let {
            mediaRouteActionProvider.setRouteSelector(it)
        }

        // Hide the settings menu item on the settings screen
        val destination = navController.currentDestination
        if (destination?.getId() == R.id.settingsFragment) {
            setSettingsItemVisible(menu, true)
        } else {
            setSettingsItemVisible(menu, false)
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // Falls back to the default up handling when the navigation graph has nothing to pop.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        val navController = findNavController(R.id.nav_host_fragment)
        val id = item.itemId
        if (id == R.id.settings_menu_item) {
            navController.navigate(R.id.settingsFragment)
        }
        // Settings navigation is done above, but the result still comes from the default handler,
        // so the click is not reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        setContentView(R.layout.activity_main)

        // Bind to the audio player service
        Intent(applicationContext, AudioPlayerService::class.java).also { intent ->
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            // Binding with BIND_AUTO_CREATE delivers the player. Starting the service as well lets
            // it keep running after the activity unbinds in onStop.
            startService(intent)
        }

        auth = FirebaseAuth.getInstance()

        // The initialization callback is empty, and ads are requested at the end of onCreate
        // without waiting for it.
        MobileAds.initialize(this) { initializationStatus: InitializationStatus? -> }

        firebaseAnalytics = Firebase.analytics

        functions = Firebase.functions
        storage = FirebaseStorage.getInstance()

        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        val navController = findNavController(R.id.nav_host_fragment)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications, R.id.introFragment, R.id.settingsFragment
            )
        )

        // Because settingsFragment is listed as top-level, no up arrow appears there on its own.
        // The destination listener turns it on explicitly.
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // Each destination change sets which bars are visible and, for the tabs and settings, logs
        // an analytics event. Example: moving to introFragment falls to the last branch, which
        // hides both the bottom bar and the action bar.
        navController.addOnDestinationChangedListener(OnDestinationChangedListener { _: NavController?, destination: NavDestination, _: Bundle? ->
            val id = destination.getId()
            if (id == R.id.navigation_home) {
                showNavigationBar()
                logMenuSelection("1", "navigation_home")

            } else if (id == R.id.navigation_dashboard) {
                showNavigationBar()
                logMenuSelection("2", "navigation_dashboard")

            } else if (id == R.id.navigation_notifications) {
                showNavigationBar()
                logMenuSelection("3", "navigation_notifications")

            } else if (id == R.id.settingsFragment) {
                hideNavigationBar(true)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                logMenuSelection("4", "settingsFragment")
            } else {
                hideNavigationUi(false)
            }
        })

        // Create channel to show audio playing notifications
        NotificationUtil.createNotificationChannel(
            applicationContext,
            "Musicas1",
            R.string.canal_notificacao,
            R.string.canal_notificacao_descricao,
            NotificationUtil.IMPORTANCE_LOW
        )

        // Whenever the selected radio changes, the card is refreshed and playback restarts with
        // the new stream. A null radio hides the card and stops the player.
        getPlayerViewModel().getRadio().observe(this) { music: Radio? ->
            updateCurrentRadio(music)

            playRadio(music)
        }

        // The playing flag is written only by onPlayerStateChanged, so the controls follow the
        // player's real state and not the button press.
        getPlayerViewModel().getPlaying().observe(this) { isPlaying ->
            syncPlayControls(isPlaying)
        }

        // Setup common click listener
        val clickListener = View.OnClickListener { v: View? ->

            if (findCachedView<CheckBox>(R.id.bt_play_current_radio).isChecked) {
                // By the time the listener runs, the check box has already toggled. Checked means
                // the user wants playback, so the current radio is prepared again from scratch.
                playRadio(getPlayerViewModel().getRadio().value)
            }
            else {
                // stop(false) halts playback without resetting the player. Turning playWhenReady
                // off makes onPlayerStateChanged report not playing.
                player?.stop(false)
                player?.setPlayWhenReady(false)
            }
        }

        findCachedView<CheckBox>(R.id.bt_play_current_radio).setOnClickListener(clickListener)


        // The check box toggles before the write. On success the write confirms the new state, and
        // on failure the box is set back. A signed-in user and a radio with a documentId are
        // required, or the non-null assertions throw.
        findCachedView<CheckBox>(R.id.bt_like_current_radio).setOnClickListener { v: View? ->
            val radio = getPlayerViewModel().getRadio().value
            val userId = FirebaseAuth.getInstance().uid!!

            if (findCachedView<CheckBox>(R.id.bt_like_current_radio).isChecked) {
                // Favourites live at usuarios/{uid}/favoritos/{documentId}, with the whole Radio
                // object stored as the document.
                firestore.collection("usuarios").
                document(auth.uid!!).collection("favoritos").
                document(radio?.documentId!!).set(radio!!).
                addOnSuccessListener { _: Void? ->
                    findCachedView<CheckBox>(R.id.bt_like_current_radio).isChecked = true
                }
                .addOnFailureListener { e: java.lang.Exception? ->
                    findCachedView<CheckBox>(R.id.bt_like_current_radio).isChecked = false
                }
            } else {
                firestore.collection("usuarios").
                document(auth.uid!!).collection("favoritos").
                document(radio?.documentId!!).delete().
                addOnSuccessListener { _: Void? ->
                    findCachedView<CheckBox>(R.id.bt_like_current_radio).isChecked = false
                }
                .addOnFailureListener { e: java.lang.Exception? ->
                    findCachedView<CheckBox>(R.id.bt_like_current_radio).isChecked = true
                }
            }
        }


        // Setup the MediaRouteSelector for casting
        mediaRouteSelector = MediaRouteSelector.Builder().addControlCategory("android.media.intent.category.REMOTE_PLAYBACK").build()

        // Load ads
        val adRequest: AdRequest = AdRequest.Builder().build()
        // The selector is built before this point, so the menu created after onCreate can pass it
        // to the cast button.
        findCachedView<AdView>(R.id.adView).loadAd(adRequest)

    }

    /**
     * With a radio, the service is told which station is current, a progressive source is built
     * from its streaming URL, and the player is stopped before the new source is prepared. With
     * null, stop(true) also resets the player. The final line starts playback only when a radio
     * was given.
     */
    fun playRadio(radio: Radio?) {
        radio?.let {
            audioService?.setRadio(it)
            val dataSourceFactory = DefaultDataSourceFactory(applicationContext, Util.getUserAgent(this, "topradios"))
            // A radio whose streaming URL is null throws here.
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(radio.streaming!!))
            player?.stop()
            player?.prepare(mediaSource)
        } ?: run {
            player?.stop(true)
        }
        player?.setPlayWhenReady(! (radio == null))
    }

    public override fun onStart() {
        super.onStart()

        Intent(applicationContext, AudioPlayerService::class.java).also { intent ->
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            startService(intent)
        }
        // On SDK versions above 23 the player is set up in onStart. onResume covers 23 and below,
        // and it also covers any case where the player is still null because the service has not
        // connected yet.
        if (Util.SDK_INT > 23) {
            initPlayer()
            if (findCachedView<PlayerView>(R.id.exoplayersimpleui) != null) {
                findCachedView<PlayerView>(R.id.exoplayersimpleui).onResume()
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // On newer SDKs this branch runs only while player is null. This avoids setting up twice
        // after onStart.
        if (Util.SDK_INT <= 23 || player == null) {
            initPlayer()
            if (findCachedView<PlayerView>(R.id.exoplayersimpleui) != null) {
                findCachedView<PlayerView>(R.id.exoplayersimpleui).onResume()
            }
        }
    }

    override fun onStop() {
        if (serviceBound) {
            // Unbinding does not trigger onServiceDisconnected, so the flag is cleared here by
            // hand.
            unbindService(serviceConnection)
            serviceBound = false
        }
        super.onStop()
    }

    override fun onDestroy() {
        // The service's player outlives this activity, so it must stop calling it.
        player?.removeListener(this)
        super.onDestroy()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        // Created on first use, so calls made before any other setup still work.
        if (!::viewCache.isInitialized) {
            viewCache = HashMap()
        }

        var view: View? = viewCache[id]
        // A missing view is stored as null, but null counts as a miss, so the lookup runs again on
        // every call.
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }

        // The cast is unchecked. A wrong type parameter shows up as a ClassCastException where the
        // caller uses the result.
        return view as T
    }


    // ExoPlayer
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Log.i("exoplayer", "playbackState $playbackState")
        Log.i("exoplayer", "playWhenReady $playWhenReady")
        // Only a ready player that wants to play counts as playing. Example: playWhenReady true
        // while the state is STATE_BUFFERING writes false, so the check box unchecks and the
        // progress bar hides until STATE_READY.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            Log.i("exoplayer", "Active playback.")
            getPlayerViewModel().getPlaying().setValue(true)
        } else {
            Log.i("exoplayer", if (playWhenReady) "the player is buffering, stopped or failed" else "Paused by app.")
            getPlayerViewModel().getPlaying().setValue(false)
        }
    }

    // Show exoplayer notification
    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        // Always the bundled default artwork. The callback is never used, so no artwork is loaded
        // asynchronously.
        return BitmapFactory.decodeResource(resources, R.drawable.default_art)
    }

    override fun getCurrentContentTitle(player: Player): String {
        // Assumes a radio is selected; with no radio or no name the non-null assertion throws.
        return getPlayerViewModel().getRadio().value?.nome!!
    }

    override fun getCurrentContentText(player: Player): String {
        // Builds "cidade - estado  frequencia " from the current radio. Missing fields print as
        // the text null, for example "null - null  null ".
        return "${getPlayerViewModel().getRadio().value?.cidade} - ${getPlayerViewModel().getRadio().value?.estado}  ${getPlayerViewModel().getRadio().value?.frequencia} "
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        // Setup the activity that will be linked to the notification

        val notificationIntent = Intent(this, TelaPrincipal::class.java).addFlags(
            Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
        )


        // Request code 0 with FLAG_UPDATE_CURRENT means each call reuses the same PendingIntent
        // and updates its intent, rather than creating a new one.
        return PendingIntent.getActivity(
            this, 0, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun updateCurrentRadio(radio: Radio?) {

        radio?.let {
            findCachedView<TextView>(R.id.txt_name_current_radio).text = radio.nome
            // The song title is cleared because a new station has just been chosen.
            findCachedView<TextView>(R.id.txt_name_current_music).text = ""
            loadUrlDirect(findCachedView<ImageView>(R.id.img_current_radio), radio.logo)
            findCachedView<CardView>(R.id.cardPlayer).visibility = View.VISIBLE

            // Reads the favourite document to set the like box: checked when the document exists,
            // unchecked when it is absent or the read fails. This requires a signed-in user and a
            // non-null documentId.
            firestore.collection("usuarios")
                .document(auth.uid!!)
                .collection("favoritos")
                .document(radio.documentId!!)
                .get().
                addOnSuccessListener { radioSaved ->
                    findCachedView<CheckBox>(R.id.bt_like_current_radio).isChecked = radioSaved.exists()
                }.
                addOnFailureListener {
                    findCachedView<CheckBox>(R.id.bt_like_current_radio).isChecked = false
                }
        }?: run {
            // With no radio selected the whole mini player card is removed from the layout.
            findCachedView<CardView>(R.id.cardPlayer).visibility = View.GONE
        }
    }

    suspend fun baixaConta() {
        // The work is launched in the activity's lifecycleScope, so the suspend function returns
        // right after launching and does not wait for the export.
        lifecycleScope.launch {
            val parentLayout = findViewById<View>(android.R.id.content)
            var bar = Snackbar.make(parentLayout, "Baixando suas informações", Snackbar.LENGTH_INDEFINITE)
            // Add a progress bar to the Snackbar
            val snackbarTextId = com.google.android.material.R.id.snackbar_text
            val textView = bar.view.findViewById<View>(snackbarTextId)
            val parent = textView.parent as ViewGroup
            val progressBar = ProgressBar(applicationContext)
            // Inserting at index 0 puts the spinner before the Snackbar's message text.
            parent.addView(progressBar, 0)


            bar.show()
            // The Snackbar stays until the file URL is resolved. The complete listener runs
            // whether or not the callable succeeded, so the download URL is always looked up
            // afterwards.
            functions.getHttpsCallable("exportDataOnApp").call()
                .continueWith { task -> task.result?.data as String }
                .addOnSuccessListener { Log.i("teste", "completo") }
                .addOnCompleteListener { _ ->
                    // Create a reference with an initial file path and name
                    val storageRef = storage.reference
                    // The path depends on the current user's uid, so the file is only found if the
                    // callable wrote it to that same location.
                    var pathReference = storageRef.child("exportData/${FirebaseAuth.getInstance().uid}/export.json")
                    pathReference.downloadUrl.addOnSuccessListener { uri ->
                        var intent = Intent(Intent.ACTION_VIEW).apply {
                            data = uri
                        }

                        // Opens the export file in whatever app handles ACTION_VIEW for that URL.
                        startActivity(intent)
                        bar.dismiss()
                    }.addOnFailureListener {
                        // The Snackbar is dismissed on this failure path too, so it never stays on
                        // screen when the file cannot be found.
                        bar.dismiss()
                    }
                }
        }
    }


}
