/*
 * Lists the shop's riddims from the view model's playback state and runs the purchase flow over
 * that list. A buy click fills one track holder, which opens the dialog with the order code. That
 * dialog's confirm button moves the track into a second holder, which opens the activation dialog
 * where the seller's code is typed. Each dialog shows only while its holder is non-null, and every
 * close action just clears the holder.
 */
package fr.bridevio.app.ui.screens.shop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import fr.bridevio.app.audio.AudioPlayerViewModel
import fr.bridevio.app.audio.Track

@Composable
fun ShopScreen(viewModel: AudioPlayerViewModel) {
    // collectAsState recomposes the screen whenever playbackState emits, so the list follows
    // shopTracks as it changes.
    val state = viewModel.playbackState.collectAsState()
    val selectedTrackForBuy = remember { mutableStateOf<Track?>(null) }
    val showActivationDialog = remember { mutableStateOf<Track?>(null) }
    val activationCode = remember { mutableStateOf("") }
    val shopTracks = state.value.shopTracks

    LazyColumn {
        // Each row is keyed by its track's path, so a row keeps its state when the list reorders;
        // Compose requires item keys to be unique, so two shop tracks sharing a path would fail.
        items(
            count = shopTracks.size,
            key = ItemsIndexedKeyLambda({ _, track -> track.path }, shopTracks),
            contentType = ItemsIndexedContentTypeLambda(shopTracks)
        ) { index ->
            ShopTrackItem(index, shopTracks, viewModel, state, selectedTrackForBuy, showActivationDialog)
        }
    }

    selectedTrackForBuy.value?.let { track -> BuyDialog(track, viewModel, selectedTrackForBuy, showActivationDialog) }
    if (showActivationDialog.value != null) {
        // The heading reads the track back from the holder; dismissing or Annuler only clears that
        // holder and leaves activationCode as it was typed.
        AlertDialog(
            onDismissRequest = { showActivationDialog.value = null },
            title = { Text("Activer ${showActivationDialog.value?.title}") },
            text = {
                OutlinedTextField(
                    value = activationCode.value,
                    onValueChange = { activationCode.value = it },
                    label = { Text("Code d'activation") },
                    singleLine = true
                )
            },
            confirmButton = { ActivationButton(viewModel, LocalContext.current, showActivationDialog, activationCode) },
            dismissButton = { TextButton(onClick = { showActivationDialog.value = null }) { Text("Annuler") } }
        )
    }
}

/**
 * The buyer quotes the order code to the seller, who answers with the activation code.
 */
@Composable
private fun BuyDialog(
    track: Track,
    viewModel: AudioPlayerViewModel,
    selectedTrackForBuy: MutableState<Track?>,
    showActivationDialog: MutableState<Track?>
) {
    // Fermer or an outside tap only clears the buy holder; confirming clears it first and then
    // stores the same track for the activation dialog, so this hand-over never shows both dialogs.
    AlertDialog(
        onDismissRequest = { selectedTrackForBuy.value = null },
        title = { Text("Acheter ${track.title}") },
        text = {
            Column {
                Text("Communiquez ce code de commande au vendeur pour recevoir votre code d'activation :")
                OrderCodeText(viewModel)
            }
        },
        confirmButton = {
            TextButton(onClick = {
                selectedTrackForBuy.value = null
                showActivationDialog.value = track
            }) { Text("J'ai mon code") }
        },
        dismissButton = { TextButton(onClick = { selectedTrackForBuy.value = null }) { Text("Fermer") } }
    )
}
