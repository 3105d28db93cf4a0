/*
 * Shows a paged list of radio stations from the Firestore "radios" collection and plays the chosen
 * station's stream through a player owned by a bound AudioPlayerService. Each list query goes
 * through setQuery, which builds a fresh paging adapter. A tap on a row sets selectedRadio and
 * calls playRadio, which hands the stream to the service's player. Player callbacks write the view
 * model's playing flag, and its observers drive the play checkbox, progress bar and now-playing
 * card. The service connects asynchronously, so bindPlayerView is tried from the connection
 * callback and from onStart or onResume, and runs only while player is null. Search, the filter
 * dialog, the like checkbox and the night-mode menu item each either replace the query or write to
 * Firestore.
 */
package br.com.elsatra.topradios

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.paging.PagedList

import br.com.elsatra.topradios.componentes.EmptyRecyclerView
import br.com.elsatra.topradios.componentes.ImageViewUtilsKt.loadUrlDirect
import br.com.elsatra.topradios.modelos.Favorites
import br.com.elsatra.topradios.modelos.Radio
import br.com.elsatra.topradios.modelos.RadioHolder

import com.firebase.ui.firestore.SnapshotParser
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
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
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.storage.FirebaseStorage

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

import java.util.Locale

/**
 * Because the activity is also the notification's description adapter, notification text always
 * comes from its selectedRadio field.
 */
class TelaPrincipal : AppCompatActivity(), FilterDialog.FilterListener<String>, Player.EventListener, PlayerNotificationManager.MediaDescriptionAdapter {

    private lateinit var auth: FirebaseAuth

    private lateinit var firestore: FirebaseFirestore
    private lateinit var storage: FirebaseStorage


    private lateinit var adapter: FirestorePagingAdapter<Radio, RadioHolder>
    private lateinit var analytics: FirebaseAnalytics
    /**
     * Set both by a row tap and by the viewModel.radio observer, and null until either runs; the
     * play button, like button and notification callbacks all read it.
     */
    private var selectedRadio: Radio? = null
    /**
     * Replaced on every setQuery call; opening the search view copies it into savedQuery so
     * closing search can restore the list.
     */
    private lateinit var currentQuery: Query
    lateinit var pagingOptions: FirestorePagingOptions<Radio>
    private var stateIndex = 0
    private var categoryIndex = 0
    private var stateFilter: String = "Todos"
    private var categoryFilter: String = "Todos"
    private var savedQuery: Query? = null

    /**
     * Null until bindPlayerView gets a player from a connected service; every call through it is
     * null-safe, so controls do nothing before then.
     */
    private var player: SimpleExoPlayer? = null
    private var notificationManager: PlayerNotificationManager? = null

    private var audioService: AudioPlayerService? = null
    /**
     * True only from onServiceConnected until onStop unbinds or the service disconnects, so
     * unbindService is never called without a live binding.
     */
    private var bound: Boolean = false

    private val viewModel: RadioViewModel by viewModels()
    private val serviceConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder  = service as AudioPlayerService.LocalBinder
            audioService = binder.getService()
            bound = true
            // Binding is asynchronous, so the lifecycle calls to bindPlayerView may have run while
            // audioService was still null; this retry attaches the player once the service exists.
            bindPlayerView()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            bound = false
        }
    }

    /**
     * The progress bar follows the checkbox, so true shows it and false hides it;
     * onIsPlayingChanged and onPlayerError also set that same bar.
     */
    private fun updatePlayButton(value:Boolean) {
        findViewById<CheckBox>(R.id.btplay).setChecked(value);
        findViewById<SmoothProgressBar>(R.id.progressBar).visibility = if (findViewById<CheckBox>(R.id.btplay).isChecked()) View.VISIBLE else View.INVISIBLE
    }

    private fun bindPlayerView() {
        // The guard makes repeated calls harmless: the listener is added and the PlayerView
        // attached once per activity instance, and nothing happens while audioService is null.
        if (player == null) {
            player = audioService?.getPlayer()
            player?.addListener(this)
            notificationManager = audioService?.getPlayerNotificationManager()
            findViewById<PlayerView>(R.id.exoplayerui).player = this.player
        }
    }

    private fun setNightMode(nightMode:Int) {
        // Stores the mode under "NIGHT_MODE" in the "TopRadios" preferences and applies it as the
        // app-wide default.
        val storage = getSharedPreferences("TopRadios", Context.MODE_PRIVATE)
        storage.edit().putInt("NIGHT_MODE", nightMode).apply()
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }


    private fun updatePlayerUi(radio: Radio?) {
        // The card is filled only while the playing flag is true, so a radio pushed by the view
        // model while stopped leaves the card unchanged.
        if (viewModel.playing.value as Boolean) {
            Log.e("teste", "updatePlayerUi");
            findViewById<TextView>(R.id.txtNomePlay).setText(radio?.nome)
            findViewById<TextView>(R.id.txtNomeMusica).setText("")
            loadUrlDirect(findViewById<ImageView>(R.id.img_radioplay), radio?.logo)
            findViewById<CardView>(R.id.cardPlay).visibility = View.VISIBLE
        }
    }

    override fun getCurrentContentTitle(player: Player): String {
        // Needs a selected radio; with selectedRadio null the !! throws inside the notification
        // manager.
        return this.selectedRadio?.nome!!
    }

    override fun getCurrentContentText(player: Player): String {
        // The template prints null fields as "null"; for cidade "Recife", estado "PE", frequencia
        // "97.1" it yields "Recife - PE  97.1 " with two spaces before the frequency and one
        // trailing.
        return "${this.selectedRadio?.cidade} - ${this.selectedRadio?.estado}  ${this.selectedRadio?.frequencia} "
    }

    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap {
        // Returns the bundled default art decoded on each call instead of the station logo.
        return BitmapFactory.decodeResource(resources, R.drawable.default_art)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Log.i("exoplayer", "playbackState $playbackState")
        Log.i("exoplayer", "playWhenReady $playWhenReady")

        // Only playWhenReady true with STATE_READY counts as playing; for example true with
        // STATE_BUFFERING sets playing to false, which unchecks the play box and hides its
        // progress bar.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            Log.i("exoplayer", "Active playback.")
            viewModel.playing.setValue(true)
        } else {
            Log.i(
                "exoplayer", if (playWhenReady) {
                    "the player is buffering, stopped or failed"
                } else {
                    "Paused by app."
                }
            )
            viewModel.playing.setValue(false)
        }
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent {
        // Points to my activity
        val androidAutoIntent = Intent(this, TelaPrincipal::class.java).addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)

        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent and
        // update its extras.
        return PendingIntent.getActivity(this,0, androidAutoIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Requires a non-null radio with a non-null streaming URL, otherwise a !! throws. The radio
     * goes into the view model, and the service gets the selectedRadio field, which callers set to
     * the same radio beforehand.
     */
    fun playRadio(selectedRadio: Radio?) {
        viewModel.setRadio(selectedRadio!!)
        audioService?.setRadio(this.selectedRadio)
        val dataSourceFactory =  DefaultDataSourceFactory(applicationContext, Util.getUserAgent(this, "topradios"));
        val factory = ProgressiveMediaSource.Factory(dataSourceFactory);
        var mediaSource = factory.createMediaSource(MediaItem.fromUri(selectedRadio.streaming!!));
        // Stopping first drops the previous stream before the new source is prepared;
        // playWhenReady then starts playback once buffering reaches READY.
        player?.stop()
        player?.prepare(mediaSource)
        player?.setPlayWhenReady(true)
    }


    fun setListLoading(loading:Boolean) {
        findViewById<SmoothProgressBar>(R.id.progressBarList).visibility = if (loading) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Every call replaces the adapter on the RecyclerView, so all list changes (initial load,
     * search, filters, closing search) go through here.
     */
    fun setQuery(query: Query) {
        this.currentQuery = query

        // Pages hold 10 documents, and the next page is requested when the list scrolls within 5
        // items of the loaded end, so 10 rows are loaded initially and row 5 triggers rows 11 to
        // 20.
        val pagingConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPrefetchDistance(5)
            .setPageSize(10)
            .build()

        this.pagingOptions = FirestorePagingOptions.Builder<Radio>()
            .setLifecycleOwner(this)
            .setQuery(this.currentQuery,pagingConfig, Radio::class.java)
            .build();

        this.pagingOptions = FirestorePagingOptions.Builder<Radio>()
            .setLifecycleOwner(this)
            .setQuery(this.currentQuery,pagingConfig, RadioSnapshotParser)
            .build()

        // With the activity as lifecycle owner, the adapter starts and stops listening with the
        // activity's lifecycle in addition to the explicit calls in onStart, onStop and
        // onFiltersChanged.
        this.adapter = object: FirestorePagingAdapter<Radio, RadioHolder>(this.pagingOptions) {
            override fun onBindViewHolder(holder: RadioHolder, position: Int, model: Radio) {
                holder.bindData(model)

                holder.itemView.setOnClickListener { view ->
                    if (selectedRadio != model) {
                        selectedRadio = model
                        findViewById<TextView>(R.id.txtNomePlay).setText(selectedRadio?.nome)
                        findViewById<TextView>(R.id.txtNomeMusica).setText("")
                        loadUrlDirect(findViewById<ImageView>(R.id.img_radioplay), selectedRadio?.logo)
                        findViewById<CardView>(R.id.cardPlay).visibility = View.VISIBLE
                        playRadio(selectedRadio)
                        // The like box mirrors whether radios/{documentId}/favoritos/{user id}
                        // exists; a failed lookup shows it unchecked. A null user id from auth.getUid()
                        // throws here.
                        val favoriteTask =  firestore.collection("radios").document(selectedRadio?.documentId.toString()).collection("favoritos").document(this@TelaPrincipal.auth.getUid()!!).get()
                        favoriteTask.addOnSuccessListener(object : OnSuccessListener<DocumentSnapshot>{ override fun onSuccess(task: DocumentSnapshot) { findViewById<CheckBox>(R.id.buttonlike).setChecked(task.exists()) } }).addOnFailureListener(object : OnFailureListener { override fun onFailure(it: Exception) { findViewById<CheckBox>(R.id.buttonlike).setChecked(false) } })
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.linha_radios, parent, false)
                return RadioHolder(view)
            }

            // LOADING_INITIAL and LOADING_MORE show the list progress bar; LOADED, FINISHED and
            // ERROR hide it.
            override fun onLoadingStateChanged(state: LoadingState) {
                super.onLoadingStateChanged(state)
                when (state) {
                    LoadingState.LOADING_INITIAL -> setListLoading(true)
                    LoadingState.LOADING_MORE -> setListLoading(true)
                    LoadingState.LOADED -> setListLoading(false)
                    LoadingState.FINISHED -> setListLoading(false)
                    LoadingState.ERROR -> setListLoading(false)
                }
            }

        }


        // The empty view is shown by EmptyRecyclerView when the adapter has no rows, for example a
        // search with no matches.
        findViewById<EmptyRecyclerView>(R.id.rcv_radios).setEmptyView(findViewById<NestedScrollView>(R.id.empty_view))
        findViewById<EmptyRecyclerView>(R.id.rcv_radios).adapter = this.adapter
    }

    /**
     * ExoPlayer reports true only while audio is actually advancing, so buffering hides this bar
     * even if play was requested.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        findViewById<SmoothProgressBar>(R.id.progressBar).visibility = if (isPlaying) View.VISIBLE else View.INVISIBLE
    }

    override fun finishAndRemoveTask() {
        Log.i("teste","finishAndRemoveTask");
        super.finishAndRemoveTask()
    }

    /**
     * The layout must be set before any findViewById, and setQuery must run here so adapter exists
     * before onStart calls startListening on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tela_principal)
        val intent = Intent(this.applicationContext, AudioPlayerService::class.java)
        bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        startService(intent)
        MobileAds.initialize(this,AdsInitCallback)

        this.auth = FirebaseAuth.getInstance()
        this.firestore = FirebaseFirestore.getInstance()
        this.storage = FirebaseStorage.getInstance()

        // Creates the "Musicas1" notification channel at low importance, so notifications on it
        // make no sound.
        NotificationUtil.createNotificationChannel(applicationContext, "Musicas1", R.string.canal_notificacao, R.string.canal_notificacao_descricao, NotificationManager.IMPORTANCE_LOW)
        this.analytics = FirebaseAnalytics.getInstance(this)

        // Whenever the view model's radio changes, including after recreation such as a night-mode
        // switch, the field and now-playing card are refreshed from it.
        viewModel.radio.observe(this,
            Observer<Radio> {
                radio -> this.selectedRadio = radio
                    updatePlayerUi(this.selectedRadio)
            }
        )

        viewModel.playing.observe(this,
            Observer<Boolean> {
                value ->
                updatePlayButton(value)
            }
        )

        // The checkbox state is already toggled when this runs: checked restarts the selected
        // radio's stream, unchecked stops the player and clears playWhenReady.
        findViewById<CheckBox>(R.id.btplay).setOnClickListener(View.OnClickListener {
            if (findViewById<CheckBox>(R.id.btplay).isChecked()) {
                playRadio(selectedRadio)
            } else {
                player?.stop(false)
                player?.setPlayWhenReady(false)
            }
        })

        // Checked writes a Favorites document keyed by the user id under
        // radios/{documentId}/favoritos, unchecked deletes it; each failure puts the box back to
        // the state before the tap. Both paths need a selected radio and a signed-in user for the
        // uid.
        findViewById<CheckBox>(R.id.buttonlike).setOnClickListener(View.OnClickListener {
            if (findViewById<CheckBox>(R.id.buttonlike).isChecked()) {
                firestore
                    .collection("radios")
                    .document(selectedRadio?.documentId.toString())
                    .collection("favoritos")
                    .document(this.auth.getUid()!!)
                    .set(Favorites(auth.getUid()))
                    .addOnSuccessListener(object : OnSuccessListener<Void> { override fun onSuccess(v: Void?) { findViewById<CheckBox>(R.id.buttonlike).setChecked(true) }})
                    .addOnFailureListener(object : OnFailureListener { override fun onFailure(it: Exception) { findViewById<CheckBox>(R.id.buttonlike).setChecked(false) } })

            } else {
                firestore
                    .collection("radios")
                    .document(selectedRadio?.documentId.toString())
                    .collection("favoritos")
                    .document(this.auth.getUid()!!)
                    .delete()
                    .addOnSuccessListener(object : OnSuccessListener<Void> { override fun onSuccess(v: Void?) { findViewById<CheckBox>(R.id.buttonlike).setChecked(false) }})
                    .addOnFailureListener(object : OnFailureListener { override fun onFailure(it: Exception) { findViewById<CheckBox>(R.id.buttonlike).setChecked(true) } })
            }
        })

        // The initial list shows radios whose categoria array contains "Destaque".
        setQuery(firestore.collection("radios").whereArrayContains("categoria","Destaque"))

        val adRequest = AdRequest.Builder().build()

        findViewById<AdView>(R.id.adView).loadAd(adRequest);

        // Sign-in runs asynchronously; until it succeeds auth has no user id, which the favorite
        // reads and writes dereference with !!.
        auth.signInAnonymously()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success
                    Log.d(TAG, "signInAnonymously:success")

                } else {
                    // If sign in fails, display a message to the user.
                    Log.w(TAG, "signInAnonymously:failure", task.exception)
                    Toast.makeText(baseContext, "Authentication failed.",
                        Toast.LENGTH_SHORT).show()
                }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.principal, menu)

        // Get the SearchView and set the searchable configuration
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(R.id.menu_buscar)
        // The action view is cast to the AppCompat SearchView, matching the import used for the
        // listeners below.
        val searchView = searchMenuItem.getActionView() as SearchView

        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setIconifiedByDefault(true) // Iconify the widget by default
        searchView.queryHint = "Nome, estilo ou cidade..."

        // While searching, the filter item is hidden and the current list query is saved for
        // restoration.
        searchView.setOnSearchClickListener {
            menu.findItem(R.id.menu_filtro).isVisible = false
            savedQuery = this.currentQuery
        }

        // Requires that the search icon was clicked first so savedQuery is set; returning false
        // lets SearchView perform its default collapse.
        searchView.setOnCloseListener {
            menu.findItem(R.id.menu_filtro).isVisible = true
            setQuery(savedQuery!!)
            false
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Matches documents whose arraybusca array holds the whole lowercased term,
                // ordered by nome; "Rock" searches for "rock".
                val searchQuery = firestore.collection("radios").orderBy("nome").whereArrayContains("arraybusca",query.toString().toLowerCase(Locale.getDefault()))

                setQuery(searchQuery)

                val searchParams = Bundle()
                searchParams.putString(FirebaseAnalytics.Param.SEARCH_TERM, query.toString())
                analytics.logEvent(FirebaseAnalytics.Event.SEARCH, searchParams)

                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // Live search starts at four characters: "pop" (3) changes nothing, "rock" (4)
                // replaces the list and logs a search event; a null query throws on the !!.
                if (query?.length!! > 3) {
                    val searchQuery = firestore.collection("radios").orderBy("nome").whereArrayContains("arraybusca",query.toString().toLowerCase(Locale.getDefault()))

                    setQuery(searchQuery)

                    val searchParams = Bundle()
                    searchParams.putString(FirebaseAnalytics.Param.SEARCH_TERM, query)
                    analytics.logEvent(FirebaseAnalytics.Event.SEARCH, searchParams)

                }
                return true
            }
        })

        return true
    }

    override fun onDestroy() {
        Log.i("teste","onDestroy");
        // The service's player outlives this activity, so it must stop calling it.
        player?.removeListener(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // The dialog receives the last indices and labels and reports back through
            // onFiltersChanged.
            R.id.menu_filtro -> {
                val filterDialog =  FilterDialog()
                filterDialog.setFilters(this, stateIndex, categoryIndex, stateFilter, categoryFilter)
                filterDialog.show(supportFragmentManager,filterDialog.tag)
            }
            R.id.menu_darkmode -> {
                // Any mode other than MODE_NIGHT_YES, including follow-system, switches to night;
                // only YES switches back to day.
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    setNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                } else {
                    setNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
            else -> {
            }
        }

        return true
    }

    override fun onFiltersChanged(estado: String, stateIndex: Int, categoria: String, categoryIndex: Int) {
        adapter.stopListening()
        var query: Query?

        if (categoria != "Todos" && estado != "Todos") {

            // Both filters set combine an equality on estado with array-contains on categoria; for
            // estado "SP" and categoria "Rock" only SP radios tagged Rock are listed.
            query = firestore.collection("radios").whereEqualTo("estado",estado).whereArrayContains("categoria",categoria)

        } else if (categoria == "Todos" && estado == "Todos") {

            // Neither filter set lists the whole collection.
            query = firestore
                .collection("radios")

        } else if (categoria == "Todos" && estado != "Todos") {

            query = firestore.collection("radios").whereEqualTo("estado",estado)

        } else {
            // Only categoria set filters by category array membership alone.
            query = firestore.collection("radios").whereArrayContains("categoria",categoria)
        }

        // setQuery swaps in a new adapter, so stopListening above acted on the old one and
        // startListening below starts the new one.
        setQuery(query)
        this.stateFilter = estado
        this.categoryFilter = categoria
        this.categoryIndex = categoryIndex
        this.stateIndex = stateIndex

        adapter.startListening()
    }

    /**
     * Errors only hide the playback progress bar; the playing flag is left to
     * onPlayerStateChanged.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        findViewById<SmoothProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
    }

    override fun onRestart() {
        super.onRestart()
        Log.e("teste", "restart")
    }

    override fun onResume() {
        super.onResume()
        // On API 23 and lower the player view is attached here; on newer APIs it happens in
        // onStart, and is repeated here only if the player is still missing.
        if (Util.SDK_INT <= 23 || this.player == null) {
            bindPlayerView()
            if (findViewById<PlayerView>(R.id.exoplayerui) != null) {
                findViewById<PlayerView>(R.id.exoplayerui).onResume()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopListening in onStop so Firestore updates are not received while the
        // activity is not visible.
        this.adapter.startListening()

        val intent = Intent(this.applicationContext, AudioPlayerService::class.java)
        // Rebinds on every start because onStop unbinds; startService keeps the service running
        // after the binding is released.
        bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        startService(intent)

        if (Util.SDK_INT > 23) {
            bindPlayerView()
            if (findViewById<PlayerView>(R.id.exoplayerui)  != null) {
                findViewById<PlayerView>(R.id.exoplayerui ).onResume()
            }
        }
    }

    override fun onStop() {
        Log.i("teste", "onStop")
        this.adapter.stopListening()
        // Unbinds only while bound; player keeps its reference, so a later bindPlayerView does not
        // re-add the listener.
        if(bound) {
            unbindService(this.serviceConnection)
            bound = false
        }
        super.onStop()
    }

    companion object {
        /**
         * Used as the log tag for sign-in results.
         */
        private val TAG = TelaPrincipal::class.java.simpleName
        fun getTag(): String {
            return TAG
            }
        }

    private object AdsInitCallback: OnInitializationCompleteListener {
        override fun onInitializationComplete(status: InitializationStatus?) {

        }
    }

    /**
     * Maps each query document to Radio via toObject; the !! throws if a snapshot converts to
     * null.
     */
    internal object RadioSnapshotParser : SnapshotParser<Radio> {
        override fun parseSnapshot(snapshot: DocumentSnapshot): Radio {
            return snapshot.toObject(Radio::class.java)!!
        }
    }

}
