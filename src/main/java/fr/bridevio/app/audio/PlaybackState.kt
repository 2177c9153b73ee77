/*
 * Holds one immutable snapshot of the player: the track lists, purchases, current selection,
 * playback flags and timing.
 */
package fr.bridevio.app.audio

/**
 * The defaults describe an empty player, and index -1 matches no list position.
 */
data class PlaybackState(
    val tracks: List<Track> = emptyList(),
    val shopTracks: List<Track> = emptyList(),
    val purchasedTrackPaths: Set<String> = emptySet(),
    val currentTrackIndex: Int = -1,
    val isPlaying: Boolean = false,
    val isShopPlaying: Boolean = false,
    val currentPosition: Long = 0,
    val duration: Long = 0,
    val isControllerReady: Boolean = false,
    val isAdmin: Boolean = false
)
