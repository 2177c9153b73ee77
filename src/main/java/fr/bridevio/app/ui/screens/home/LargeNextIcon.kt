/*
 * Draws the skip-next icon at a fixed 32.dp in RastaGreen, announced as "Suivant"; it takes no
 * parameters and handles no clicks, so size, tint and label can only change here.
 */
package fr.bridevio.app.ui.screens.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.bridevio.app.ui.theme.RastaGreen

@Composable
internal fun LargeNextIcon() {
    // Same icon, label and tint as NextIcon, but fixed at 32.dp instead of the icon's
    // intrinsic size.
    Icon(
        Icons.Default.SkipNext,
        contentDescription = "Suivant",
        modifier = Modifier.size(32.dp),
        tint = RastaGreen
    )
}
