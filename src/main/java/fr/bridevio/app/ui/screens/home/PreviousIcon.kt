/*
 * Draws the skip-previous icon at its intrinsic size in RastaRed; HomeTest finds the previous
 * control by the exact description "Precedent", so another spelling breaks that lookup.
 */
package fr.bridevio.app.ui.screens.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import fr.bridevio.app.ui.theme.RastaRed

@Composable
internal fun PreviousIcon() {
    // Screen readers announce contentDescription; keep it matching LargePreviousIcon's label for
    // the same action.
    Icon(Icons.Default.SkipPrevious, contentDescription = "Precedent", tint = RastaRed)
}
