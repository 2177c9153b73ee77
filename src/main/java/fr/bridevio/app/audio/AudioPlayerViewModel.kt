/*
 * Holds the audio screen's state: two fixed track lists (main and shop), playback status mirrored
 * from a media controller, an admin flag and the set of purchased track paths, all in one
 * PlaybackState flow. The controller is connected asynchronously to PlaybackService; until that
 * completes, every playback command returns without effect. Player events and a once-per-second
 * poll both copy player status into the flow. Purchases are unlocked by comparing a user-entered
 * code with one derived from the device's ANDROID_ID and the track path's length; purchased tracks
 * and the admin flag then allow downloads through the system DownloadManager.
 */
package fr.bridevio.app.audio

import android.content.ComponentName
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AudioPlayerViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Single source of truth for the UI; every write goes through update so concurrent copies from
     * the controller listener and the poller don't lose fields.
     */
    private val _playbackState = MutableStateFlow(PlaybackState())
    val playbackState: StateFlow<PlaybackState> = _playbackState.asStateFlow()

    /**
     * Stays null until the future completes successfully, and remains null if it fails.
     */
    private var mediaController: MediaController? = null
    private var controllerFuture: ListenableFuture<MediaController>? = null

    /**
     * The lists are loaded before the controller connects, so the first state copy from the player
     * already has tracks to index into.
     */
    init {
        loadTracksFromRemote()
        loadShopTracks()
        initializeController()
        startPositionTracker()
    }

    private fun loadShopTracks() {
        val shopItems = listOf(
            Track(
                title = "Raggae Life",
                path = "https://audio.example/bridevio/sons/Raggae_Life.mp3",
                subtitle = "Riddim à vendre",
                isForSale = true
            ),
            Track(
                title = "Raggae Vibes",
                path = "https://audio.example/bridevio/sons/Raggae_vibes.mp3",
                subtitle = "Riddim à vendre",
                isForSale = true
            )
        )
        // Shop tracks only ever play from this list, selected with playTrack(index, isShop =
        // true).
        _playbackState.update { it.copy(shopTracks = shopItems) }
    }

    private fun loadTracksFromRemote() {
        val tracks = listOf(
            Track("ISEAL - PA MELE", "https://audio.example/bridevio/sons/pamele.mp3"),
            Track("N'oublie pas", "https://audio.example/bridevio/sons/noublie_pas.mp3", "Tunes by Bridevio"),
            Track("Guetto Youths", "https://audio.example/bridevio/sons/Guetto_Youths.mp3", "Tunes By Bridevio"),
            Track("Fanatic of Riddim", "https://audio.example/bridevio/sons/Fanatic_of_Riddim.mp3", "Puppa Snam - TunesPlate"),
            Track("N'oublie pas de - Feat Rhumantik", "https://audio.example/bridevio/sons/noublie_pas_de.mp3", "Tunes by Bridevio"),
            Track("Pour y arriver", "https://audio.example/bridevio/sons/Pour_y_arriver.mp3", "Tunes by Bridevio"),
            Track("Ma vie", "https://audio.example/bridevio/sons/Bridevio-Ma_vie.mp3", "Tunes by Bridevio"),
            Track("Selektah Bridevio", "https://audio.example/bridevio/sons/SELEKTA_BRIDEVIO.mp3", "Dubplate - Ras Bio"),
            Track("Redemption", "https://audio.example/bridevio/sons/Bridevio_Redemption.mp3", "Tunes by Bridevio"),
            Track("Pou Bridevio", "https://audio.example/bridevio/sons/Pou_Bridevio.mp3", "TunesPlace - Puppa Snam")
        )
        _playbackState.update { it.copy(tracks = tracks) }
    }

    /**
     * The session token targets PlaybackService, so building the controller binds to and starts
     * that service.
     */
    private fun initializeController() {
        val sessionToken = SessionToken(context, ComponentName(context, PlaybackService::class.java))
        controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()
        // The direct executor runs the callback on whichever thread completes the future; get()
        // throws there if the connection failed, and the catch leaves mediaController null.
        controllerFuture?.addListener({
            try {
                mediaController = controllerFuture?.get()
                setupControllerListener(mediaController)
                updateStateFromController(mediaController)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, MoreExecutors.directExecutor())
    }

    private fun setupControllerListener(controller: MediaController?) {
        controller?.addListener(object : Player.Listener {
            // onEvents batches several changes into one callback, so the whole state is refreshed
            // once per batch instead of per event.
            override fun onEvents(player: Player, events: Player.Events) {
                updateStateFromController(player)
            }
        })
    }

    private fun updateStateFromController(player: Player?) {
        if (player == null) return
        val index = player.currentMediaItemIndex
        _playbackState.update { state ->
            state.copy(
                currentTrackIndex = if (player.mediaItemCount > 0) index else -1,
                isPlaying = player.isPlaying,
                currentPosition = player.currentPosition,
                duration = if (player.duration > 0) player.duration else 0L,
                isControllerReady = true
            )
        }
    }

    fun playTrack(index: Int, isShop: Boolean = false) {
        val controller = mediaController ?: return
        val state = _playbackState.value
        val trackList = if (isShop) state.shopTracks else state.tracks
        if (index !in trackList.indices) return

        // The flag tells the UI which list currentTrackIndex points into, since the player queue
        // holds only one list at a time.
        _playbackState.update { it.copy(isShopPlaying = isShop) }
        controller.clearMediaItems()
        // The whole chosen list is queued so next/previous move within it; the path serves as both
        // media ID and URI.
        val mediaItems = trackList.map {
            MediaItem.Builder().setMediaId(it.path).setUri(it.path).build()
        }
        controller.setMediaItems(mediaItems)
        // Jumps to the requested item at position 0 before prepare, so loading starts with that
        // track rather than the first.
        controller.seekTo(index, 0L)
        controller.prepare()
        controller.play()
    }

    fun togglePlayPause() {
        val controller = mediaController ?: return
        val tracks = _playbackState.value.tracks
        // An empty queue with tracks available means nothing has been queued yet, so play starts
        // the main list at its first track.
        if (controller.mediaItemCount == 0 && tracks.isNotEmpty()) {
            playTrack(0)
        } else {
            if (controller.isPlaying) {
                controller.pause()
            } else {
                controller.play()
            }
        }
    }

    fun skipToNext() {
        val controller = mediaController ?: return
        val tracks = _playbackState.value.tracks
        // At the end of the queue this restarts at the first main-list track, rebuilding the queue
        // through playTrack.
        if (controller.hasNextMediaItem()) {
            controller.seekToNext()
        } else if (tracks.isNotEmpty()) {
            playTrack(0)
        }
    }

    fun skipToPrevious() {
        val controller = mediaController ?: return
        if (controller.hasPreviousMediaItem()) {
            controller.seekToPrevious()
        }
    }

    fun seekTo(positionMs: Long) {
        // Seeks within the current item; the flow picks up the new position through onEvents.
        mediaController?.seekTo(positionMs)
    }

    fun setAdminMode(enabled: Boolean) {
        _playbackState.update { it.copy(isAdmin = enabled) }
    }

    fun markAsPurchased(trackPath: String) {
        _playbackState.update { state ->
            state.copy(purchasedTrackPaths = state.purchasedTrackPaths + trackPath)
        }
    }

    fun activateTrackWithCode(trackPath: String, code: String): Boolean {
        val id = android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID) ?: "default"
        // The length and the hash are added as Int, so the sum can wrap; e.g. a sum of -57 becomes
        // the string "-57" and yields "M--57", while 123456 yields "M-3456".
        val seed = trackPath.length + id.hashCode()
        val expectedCodeSigned = "M-" + (seed.toString().takeLast(4))
        val adminCode = "ADMIN123" // Ton code d'admin

        // Either the device-specific code or the fixed admin code unlocks the track; the input is
        // compared exactly, without trimming or case folding.
        val isSuccess = (code == expectedCodeSigned || code == adminCode)
        if (isSuccess) {
            markAsPurchased(trackPath)
        }
        return isSuccess
    }

    // --- SYSTÈME DE CODE UNIQUE PAR ANDROID_ID ---
    fun getOrderCode(): String {
        // When no ANDROID_ID is returned, a fixed fallback is used, so every such device gets the
        // same order code.
        val id = android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID) ?: "1234"
        // Prend les 6 derniers caractères de ton ID unique et les met en majuscule
        return id.takeLast(6).uppercase()
    }

    fun generateActivationCode(orderCode: String, trackPath: String): String {
        // Mélange le code de commande et la longueur du chemin audio en un code à 4 chiffres
        val seed = (orderCode + trackPath.length).hashCode()
        // The remainder is taken before abs, so it stays within -9999..9999; e.g. seed -123456
        // gives -3456, then "3456", and seed 42 pads to "0042".
        val code = Math.abs(seed % 10000).toString().padStart(4, '0')
        return "MLJ-$code"
    }

    fun verifyCode(trackPath: String, code: String): Boolean {
        val orderCode = getOrderCode()
        val correctCode = generateActivationCode(orderCode, trackPath)
        // Accepte le code auto-généré OU ton code d'admin secret
        val isSuccess = code.trim().uppercase() == correctCode || isAdminCode(code)
        if (isSuccess) {
            markAsPurchased(trackPath)
        }
        return isSuccess
    }

    fun isAdminCode(code: String): Boolean = code == "ADMIN123"

    fun downloadTrack(track: Track) {
        // Downloads of for-sale tracks need admin mode or the path in purchasedTrackPaths; free
        // tracks always pass.
        if (track.isForSale && !_playbackState.value.isAdmin && !_playbackState.value.purchasedTrackPaths.contains(track.path)) {
            android.widget.Toast.makeText(context, "Achat requis pour télécharger", android.widget.Toast.LENGTH_SHORT).show()
            return
        }

        try {
            val uri = android.net.Uri.parse(track.path)
            val downloadManager = context.getSystemService(android.content.Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
            val request = android.app.DownloadManager.Request(uri)
                .setTitle(track.title)
                .setDescription("Téléchargement de la piste audio...")
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_MUSIC, "Bridevio/${track.title}.mp3")
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)

            downloadManager.enqueue(request)
            android.widget.Toast.makeText(context, "Téléchargement lancé : ${track.title}", android.widget.Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            android.widget.Toast.makeText(context, "Erreur lors du téléchargement", android.widget.Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Player events don't fire as the position advances, so this loop polls once a second while
     * playing; it ends when viewModelScope is cancelled on clear.
     */
    private fun startPositionTracker() {
        viewModelScope.launch {
            while (true) {
                delay(1000)
                mediaController?.let { controller ->
                    if (controller.isPlaying) {
                        _playbackState.update {
                            it.copy(
                                currentPosition = controller.currentPosition,
                                duration = if (controller.duration > 0) controller.duration else 0L
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // releaseFuture releases the controller if it connected, or cancels the connection if it
        // is still pending.
        controllerFuture?.let { MediaController.releaseFuture(it) }
    }
}
