/*
 * Shows a black speaker icon when the track is playing and a play arrow otherwise, with no content
 * description.
 */
package fr.bridevio.app.ui.screens.shop

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun ShopTrackPlayIcon(
    isPlaying: Boolean
) {
    Icon(
        imageVector = if (isPlaying) Icons.Default.VolumeUp else Icons.Default.PlayArrow,
        contentDescription = null,
        tint = Color.Black
    )
}
