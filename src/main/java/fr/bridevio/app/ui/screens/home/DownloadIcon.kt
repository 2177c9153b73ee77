/*
 * Gold download icon shown in each HomeScreen track row, whose button calls downloadTrack.
 */
package fr.bridevio.app.ui.screens.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import fr.bridevio.app.ui.theme.RastaGold

@Composable
internal fun DownloadIcon() {
    // Gold tint sets this apart from the red previous and green next icons.
    Icon(Icons.Default.Download, contentDescription = "Télécharger", tint = RastaGold)
}
