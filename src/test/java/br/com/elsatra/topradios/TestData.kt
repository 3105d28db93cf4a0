package br.com.elsatra.topradios

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** The stubs' sample radios in the Firestore stand-in (r1 streams a local WAV), nobody signed in. */
fun loadSampleData() {
    FirebaseFirestore.getInstance().load(File("stubs/sample-data.json").readText()
        .replace("https://stream.example/r1", Uri.fromFile(wav()).toString()))
    FirebaseAuth.getInstance().signOut()
}

/** One second of 8 kHz mono 16-bit silence as a WAV file. */
fun wav(): File {
    val data = 16000
    val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
        .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(data)
    return File.createTempFile("stream", ".wav").apply { writeBytes(header.array() + ByteArray(data)) }
}

/**
 * Android creates AudioPlayerService for bindService; Robolectric needs it handed over: the
 * service is created and its binder is what binding gives.
 */
fun hostPlayerService(): AudioPlayerService {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, AudioPlayerService::class.java), service.onBind(Intent()))
    return service
}

fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

fun MainActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination!!.id

fun MainActivity.fragment() =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments[0]

/** The options menu as the activity builds it. */
fun Activity.menu() = MenuBuilder(this).also { onCreateOptionsMenu(it) }

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

fun favorite(uid: String, id: String) =
    FirebaseFirestore.getInstance().collection("usuarios").document(uid).collection("favoritos").document(id)

/** Runs an action the way Android runs input: in a message of the main looper; then settles. */
fun onMain(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post(action)
    settle()
}

/** Runs the main looper and the clock on, so posted, delayed and short background work is done. */
fun settle() {
    repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** Settles until the condition holds (up to 20 s of waiting) and tells whether it does. */
fun settleUntil(done: () -> Boolean): Boolean {
    for (i in 0 until 100) {
        if (done()) return true
        settle()
    }
    return done()
}

/** A task's result once the main looper has delivered it. */
fun <T> Task<T>.settled(): T = also { settle() }.result

/** A suspending call run on the main thread, as the app's coroutines run, and its result. */
fun <T> settled(block: suspend () -> T): T {
    var result: T? = null
    MainScope().launch { result = block() }
    settle()
    return result!!
}

/** The items a list shows once the flow's first pages have loaded. */
fun <T : Any> Flow<PagingData<T>>.loadedItems(): List<T> {
    val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(a: T, b: T) = a == b
        override fun areContentsTheSame(a: T, b: T) = a == b
    }, object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(from: Int, to: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }, Dispatchers.Main, Dispatchers.Main)
    val job = MainScope().launch { collectLatest { differ.submitData(it) } }
    settle()
    job.cancel()
    return differ.snapshot().items
}
