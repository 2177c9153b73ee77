/*
 * Chat screen over the shared ChatViewModel. It collects uiState for the online count, the typing
 * member or current username, and the message list. It scrolls to the newest message whenever the
 * count changes, and sends non-blank input through sendMessage. The list rows come from
 * ChatScreenItemContent, which gets the messages and the state. An edit button opens a dialog
 * seeded with the current username, which calls updateUsername on confirm and closes on either
 * choice.
 */
package fr.bridevio.app.ui.screens.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import fr.bridevio.app.ui.theme.RastaGold

@Composable
fun ChatScreen(viewModel: ChatViewModel) {
    // Kept as a State object rather than a delegated value, because it is passed whole to each
    // row's content.
    val state = viewModel.uiState.collectAsState()
    val messages = state.value.messages
    var input by remember { mutableStateOf("") }
    var editing by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // Keyed on the count, so it runs each time messages are added or removed. The empty check
    // avoids scrolling to index -1.
    LaunchedEffect(messages.size) { if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1) }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text("${state.value.onlineUsers} en ligne", fontWeight = FontWeight.Bold)
                // A member who is typing takes the place of the username line until currentSpeaker
                // is null again.
                Text(
                    state.value.currentSpeaker?.let { "$it est en train d'écrire..." } ?: "Pseudo : ${state.value.currentUsername}",
                    style = MaterialTheme.typography.bodySmall,
                    color = RastaGold
                )
            }
            IconButton(onClick = { editing = true }) { Icon(Icons.Default.Edit, contentDescription = "Modifier le pseudo") }
        }
        // items(messages) as the compiler lowers it: no key, no content type.
        LazyColumn(modifier = Modifier.weight(1f), state = listState) {
            // Each row's content comes from ChatScreenItemContent, built from the list and state,
            // then called with the item scope and index.
            items(
                count = messages.size,
                key = @Suppress("UNCHECKED_CAST") (ChatScreenKeyItems(ChatScreenDefaultKey, messages) as (Int) -> Any),
                contentType = ChatScreenContentTypeItems(ChatScreenDefaultKey, messages)
            ) { i -> ChatScreenItemContent(messages, state)(this, i) }
        }
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = input,
                onValueChange = { input = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text("Votre message") },
                singleLine = true
            )
            // Blank input is not sent, but the field is cleared in both cases.
            IconButton(onClick = {
                if (input.isNotBlank()) viewModel.sendMessage(input)
                input = ""
            }) { Icon(Icons.Default.Send, contentDescription = "Envoyer") }
        }
    }

    if (editing) {
        // Seeded when the dialog enters composition. Closing it drops the state, so the next
        // opening starts from the latest username.
        val textState = remember { mutableStateOf(state.value.currentUsername) }
        Dialog(onDismissRequest = { editing = false }) {
            Card(shape = RoundedCornerShape(16.dp)) {
                // EditUsernameDialogContent returns content that is then invoked with the card's
                // scope. Confirming updates the username before closing the dialog.
                EditUsernameDialogContent(textState, { editing = false }) {
                    viewModel.updateUsername(it)
                    editing = false
                }(this)
            }
        }
    }
}
