/*
 * Lays out the body of a username edit dialog: a title, a single-line text field and cancel and
 * confirm buttons. The text field reads and writes the caller's MutableState, so the caller owns
 * the draft and sees every accepted edit. Confirm hands the current text to onConfirm, and cancel
 * calls onDismiss directly. Neither button clears or resets the state itself.
 */
package fr.bridevio.app.ui.screens.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import fr.bridevio.app.ui.theme.RastaGold
import fr.bridevio.app.ui.theme.RastaGreen

class EditUsernameDialogContent(
    private val textState: MutableState<String>,
    private val onDismiss: () -> Unit,
    private val onConfirm: (String) -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column(
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Modifier votre pseudo",
                style = MaterialTheme.typography.titleLarge
                    .copy(fontWeight = FontWeight.Bold)
            )
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            // An edit that would pass 20 characters is dropped whole, not cut down. For example,
            // pasting 5 characters into an 18-character name leaves the old text unchanged.
            OutlinedTextField(
                value = textState.value,
                onValueChange = {
                    // Usernames are capped at 20 characters
                    if (it.length <= 20) textState.value = it
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Pseudo") },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = RastaGold
                )
            )
            Spacer(
                modifier = Modifier.height(24.dp)
            )
            // Arrangement.End pushes both buttons to the right edge, with cancel placed before
            // confirm.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // Calls onDismiss without touching textState, so the draft stays unless the caller
                // clears it.
                TextButton(
                    onClick = onDismiss,
                    content = { Text("Annuler") }
                )
                // Text that is empty or only whitespace makes the click do nothing. The text is
                // not trimmed, so leading or trailing spaces reach onConfirm as typed.
                Button(
                    onClick = {
                        if (textState.value.isNotBlank()) onConfirm(textState.value)
                    },
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = RastaGreen
                    ),
                    content = { Text("Valider") }
                )
            }
        }
    }
}
