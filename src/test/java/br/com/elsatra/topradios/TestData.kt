package br.com.elsatra.topradios

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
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
