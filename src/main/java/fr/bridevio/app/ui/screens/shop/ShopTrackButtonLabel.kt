/*
 * Builds the content of a shop track button row. An unlocked track gets a 16 dp white download
 * icon followed by the download text, and a locked one gets only the buy text. Both texts use a
 * bold white small label style.
 */
package fr.bridevio.app.ui.screens.shop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.ShopTrackButtonLabel(
    isUnlocked: Boolean
) {
    if (isUnlocked) {
        Icon(
            Icons.Default.Download,
            null,
            Modifier.size(16.dp),
            tint = Color.White
        )
    }

    // The leading space in the download text keeps it apart from the icon, which has no padding of
    // its own.
    Text(
        text = if (isUnlocked) " T\u00e9l\u00e9charger" else "Acheter",
        color = Color.White,
        style = MaterialTheme.typography.labelSmall
            .copy(fontWeight = FontWeight.Bold)
    )
}
