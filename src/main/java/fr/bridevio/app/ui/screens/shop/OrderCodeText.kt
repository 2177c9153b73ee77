/*
 * Displays the view model's order code as bold, centered text with 2 sp letter spacing and 8 dp
 * padding.
 */
package fr.bridevio.app.ui.screens.shop

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.bridevio.app.audio.AudioPlayerViewModel

@Composable
fun OrderCodeText(
    viewModel: AudioPlayerViewModel
) {
    // getOrderCode() is called again each time this composable recomposes, because nothing here
    // remembers its result.
    Text(
        text = viewModel.getOrderCode(),
        modifier = Modifier.padding(8.dp),
        fontWeight = FontWeight.Bold,
        letterSpacing = 2.sp,
        textAlign = TextAlign.Center
    )
}
