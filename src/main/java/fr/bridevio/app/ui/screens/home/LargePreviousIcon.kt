/*
 * Draws the skip-previous icon at a fixed 32.dp in RastaRed, announced as "Precedent"; it takes no
 * parameters and handles no clicks, so any action comes from the composable around it.
 */
package fr.bridevio.app.ui.screens.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.bridevio.app.ui.theme.RastaRed

@Composable
internal fun LargePreviousIcon() {
    // Same icon, label and tint as PreviousIcon, but fixed at 32.dp instead of the icon's
    // intrinsic size.
    Icon(
        Icons.Default.SkipPrevious,
        contentDescription = "Precedent",
        modifier = Modifier.size(32.dp),
        tint = RastaRed
    )
}
