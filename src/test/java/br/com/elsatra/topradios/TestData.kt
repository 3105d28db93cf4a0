package br.com.elsatra.topradios

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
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
import java.time.Duration

/** The stubs' sample radios in the Firestore stand-in, nobody signed in. */
fun loadSampleData() {
    FirebaseFirestore.getInstance().load(File("stubs/sample-data.json").readText())
    FirebaseAuth.getInstance().signOut()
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

/** Runs the main looper and the clock on, so posted, delayed and short background work is done. */
fun settle() {
    repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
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
