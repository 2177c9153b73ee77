/*
 * Draws one shop riddim as a card: a gold play button, then the title and subtitle, then an
 * end-aligned column of purchase actions. The card holds no state; whether it plays or is unlocked
 * comes from the caller, and every click is passed unchanged to a caller's callback.
 */
package fr.bridevio.app.ui.screens.shop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fr.bridevio.app.audio.Track
import fr.bridevio.app.ui.theme.RastaGold
import fr.bridevio.app.ui.theme.RastaGreen
import fr.bridevio.app.ui.theme.RastaRed

/**
 * One riddim of the shop: preview, title, and Acheter (red) or Télécharger (green) once unlocked;
 * a locked riddim also offers its activation.
 */
@Composable
fun ShopTrackCard(
    track: Track,
    isPlaying: Boolean,
    isUnlocked: Boolean,
    onPlay: () -> Unit,
    onBuyClick: () -> Unit,
    onActivateClick: () -> Unit
) {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon inside is chosen from isPlaying; the click itself only calls onPlay.
            FilledIconButton(
                onClick = onPlay,
                shape = CircleShape,
                colors = IconButtonDefaults.filledIconButtonColors(containerColor = RastaGold)
            ) { ShopTrackPlayIcon(isPlaying) }
            // weight(1f) gives the text all the width the two button areas leave, which pushes the
            // actions to the card's end.
            Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(track.title, fontWeight = FontWeight.Bold)
                Text(track.subtitle, style = MaterialTheme.typography.bodySmall)
            }
            Column(horizontalAlignment = Alignment.End) {
                // The same onBuyClick fires whether the riddim is locked or unlocked; only colour
                // and label change, so the caller must tell buying from downloading.
                Button(
                    onClick = onBuyClick,
                    colors = ButtonDefaults.buttonColors(containerColor = if (isUnlocked) RastaGreen else RastaRed)
                ) { ShopTrackButtonLabel(isUnlocked) }
                // Once a riddim is unlocked its Activer button goes away, so tests that index
                // Activer buttons count only locked riddims.
                if (!isUnlocked) {
                    TextButton(onClick = onActivateClick) { Text("Activer") }
                }
            }
        }
    }
}
