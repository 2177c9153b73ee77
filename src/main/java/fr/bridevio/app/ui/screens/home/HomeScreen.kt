/*
 * Home screen over the shared AudioPlayerViewModel's playbackState. A card shows the current
 * non-shop track's title, a seek slider, elapsed and total time, and previous, play/pause and next
 * controls. Below it, a list of tracks plays one by index when tapped and offers a download button
 * per row. While a shop track plays, no home track is shown as current or highlighted.
 */
package fr.bridevio.app.ui.screens.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fr.bridevio.app.audio.AudioPlayerViewModel
import fr.bridevio.app.ui.theme.RastaGold

@Composable
fun HomeScreen(viewModel: AudioPlayerViewModel) {
    val state by viewModel.playbackState.collectAsState()
    // Null when the index is out of range or a shop track is playing, which shows the prompt title
    // instead.
    val current = state.tracks.getOrNull(state.currentTrackIndex)?.takeIf { !state.isShopPlaying }

    Column {
        Card(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
            Column(modifier = Modifier.padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The small skip buttons here and the large ones below call the same view
                    // model methods.
                    IconButton(onClick = viewModel::skipToPrevious) { PreviousIcon() }
                    Text(
                        text = current?.title ?: "Choisissez un son",
                        modifier = Modifier.weight(1f),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    IconButton(onClick = viewModel::skipToNext) { NextIcon() }
                }
                // The position is clamped into 0..duration so the thumb stays in range. The
                // range's upper end is at least 1, so a zero duration gives 0..1 instead of an
                // empty range.
                Slider(
                    value = state.currentPosition.coerceIn(0L, state.duration).toFloat(),
                    onValueChange = { viewModel.seekTo(it.toLong()) },
                    valueRange = 0f..state.duration.coerceAtLeast(1L).toFloat()
                )
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // Both labels use formatTime, so they show the raw values, even a position the
                    // slider has clamped.
                    Text(formatTime(state.currentPosition), style = MaterialTheme.typography.labelSmall)
                    Text(formatTime(state.duration), style = MaterialTheme.typography.labelSmall)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = viewModel::skipToPrevious) { LargePreviousIcon() }
                    // The icon shows the action's current state: Pause while playing, PlayArrow
                    // otherwise.
                    FilledIconButton(onClick = viewModel::togglePlayPause, modifier = Modifier.size(56.dp)) {
                        Icon(
                            if (state.isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                            contentDescription = if (state.isPlaying) "Pause" else "Lecture"
                        )
                    }
                    IconButton(onClick = viewModel::skipToNext) { LargeNextIcon() }
                }
            }
        }
        LazyColumn {
            // Rows go by list position, and a tap passes that index to playTrack.
            itemsIndexed(state.tracks) { index, track ->
                val playing = !state.isShopPlaying && index == state.currentTrackIndex
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.playTrack(index) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            track.title,
                            fontWeight = FontWeight.Bold,
                            color = if (playing) RastaGold else MaterialTheme.colorScheme.onSurface
                        )
                        Text(track.subtitle, style = MaterialTheme.typography.bodySmall)
                    }
                    // The button is nested inside the clickable row, and a tap on it triggers
                    // downloadTrack rather than the row's playTrack.
                    IconButton(onClick = { viewModel.downloadTrack(track) }) { DownloadIcon() }
                }
            }
        }
    }
}

/**
 * Minutes are not wrapped into hours. 125000 ms gives 2 and 125 % 60 = 5, so "2:05"; 3725000 ms
 * gives "62:05".
 */
private fun formatTime(ms: Long): String = "%d:%02d".format(ms / 60000, ms / 1000 % 60)
