package fr.bridevio.app.ui.screens.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import fr.bridevio.app.audio.AudioPlayerViewModel
import fr.bridevio.app.audio.PlaybackState
import fr.bridevio.app.audio.Track

@Composable
fun LazyItemScope.ShopTrackItem(
    index: Int,
    items: List<Track>,
    viewModel: AudioPlayerViewModel,
    state: State<PlaybackState>,
    selectedTrackForBuy: MutableState<Track?>,
    showActivationDialog: MutableState<Track?>
) {
    val track = items[index]

    // 1. On calcule si c'est la musique en cours
    val isPlaying = state.value.isShopPlaying && index == state.value.currentTrackIndex

    // 2. On calcule si c'est débloqué (Achat OU Admin)
    val isUnlocked = track.path in state.value.purchasedTrackPaths || state.value.isAdmin

    ShopTrackCard(
        track = track,
        isPlaying = isPlaying,
        isUnlocked = isUnlocked,
        onPlay = {
            viewModel.playTrack(index, true)
        },
        onBuyClick = {
            // 3. Logique du bouton : Télécharger si débloqué, Acheter sinon
            if (isUnlocked) {
                // Lance le téléchargement
                viewModel.downloadTrack(track)
            } else {
                // On sélectionne la piste à acheter
                selectedTrackForBuy.value = track
            }
        },
        onActivateClick = { showActivationDialog.value = track }
    )
}
