/*
 * Admin screen over the shared audio and chat view models. Outside admin mode it shows only a
 * masked code field. A code that isViewModel.isAdminCode accepts switches admin mode on; a wrong
 * one shows a toast, and the field is cleared either way. In admin mode the seller can leave the
 * mode, pick a shop riddim by index, and see an activation code for a customer's order code,
 * recomputed on each recomposition. A button clears the chat history through ChatViewModel.
 */
package fr.bridevio.app.ui.screens.admin

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import fr.bridevio.app.audio.AudioPlayerViewModel
import fr.bridevio.app.ui.screens.chat.ChatViewModel

/**
 * The seller's tools. They show only in admin mode, which the admin code of the view model turns
 * on; anyone else sees the code field alone.
 */
@Composable
fun AdminScreen(viewModel: AudioPlayerViewModel, chatViewModel: ChatViewModel) {
    val state by viewModel.playbackState.collectAsState()
    val context = LocalContext.current
    // All three values live only in this composition, so leaving the screen resets them.
    var adminCode by remember { mutableStateOf("") }
    var orderCode by remember { mutableStateOf("") }
    // Index into state.shopTracks, starting at the first track. It is checked at 477, because the
    // list may be shorter than the index.
    var riddim by remember { mutableStateOf(0) }

    Column(modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        if (!state.isAdmin) {
            OutlinedTextField(
                value = adminCode,
                onValueChange = { adminCode = it },
                label = { Text("Code admin") },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth()
            )
            // The field is cleared after every attempt, right or wrong, so the code never stays
            // visible or reusable in the field.
            Button(onClick = {
                if (viewModel.isAdminCode(adminCode)) viewModel.setAdminMode(true)
                else Toast.makeText(context, "Code admin invalide", Toast.LENGTH_SHORT).show()
                adminCode = ""
            }) { Text("Activer le mode admin") }
            // Ends the column's content here, so none of the tools below are composed outside
            // admin mode.
            return@Column
        }

        Text("Mode admin actif : tous les riddims sont débloqués", fontWeight = FontWeight.Bold)
        // Turning the mode off recomposes straight back to the code field, since state.isAdmin
        // drives the check above.
        OutlinedButton(onClick = { viewModel.setAdminMode(false) }) { Text("Quitter le mode admin") }
        HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp))

        Text("Code d'activation", style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(
            value = orderCode,
            onValueChange = { orderCode = it },
            label = { Text("Code de commande du client") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        Row {
            // Exactly one chip is selected: the one whose index equals riddim.
            state.shopTracks.forEachIndexed { i, track ->
                FilterChip(
                    selected = i == riddim,
                    onClick = { riddim = i },
                    label = { Text(track.title) },
                    modifier = Modifier.padding(end = 8.dp)
                )
            }
        }
        // getOrNull gives null when shopTracks is empty or shorter than riddim, and then no code
        // is shown.
        val track = state.shopTracks.getOrNull(riddim)
        // The order code is trimmed and upper-cased first, so " ab12 " and "AB12" give the same
        // activation code for a track.
        if (orderCode.isNotBlank() && track != null) {
            Text(
                viewModel.generateActivationCode(orderCode.trim().uppercase(), track.path),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold
            )
        }
        HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp))

        // This acts on the chat view model directly, with no confirmation step.
        Button(onClick = { chatViewModel.clearChatHistory() }) { Text("Effacer l'historique du chat") }
    }
}
