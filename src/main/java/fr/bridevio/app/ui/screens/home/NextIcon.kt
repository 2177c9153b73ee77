/*
 * Draws the skip-next icon at its intrinsic size in RastaGreen; HomeTest finds the next control by
 * the exact description "Suivant", so changing it breaks that lookup.
 */
package fr.bridevio.app.ui.screens.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import fr.bridevio.app.ui.theme.RastaGreen

@Composable
internal fun NextIcon() {
    // Screen readers announce contentDescription; keep it matching LargeNextIcon's label for
    // the same action.
    Icon(Icons.Default.SkipNext, contentDescription = "Suivant", tint = RastaGreen)
}
