/*
 * Lists the fixed contacts as clickable rows with an icon, title and handle. A tap passes the
 * whole ContactItem to onOpen. In the app, onOpen builds the WebView route from the contact's url
 * and title. The list is a top-level value, built once and shared by every composition.
 */
package fr.bridevio.app.ui.screens.contacts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Brush
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Radio
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fr.bridevio.app.ui.theme.RastaGold
import fr.bridevio.app.ui.theme.RastaGreen
import fr.bridevio.app.ui.theme.RastaRed

/**
 * Placeholder addresses: the real pages are not known to this build.
 */
val contacts = listOf(
    ContactItem("Bridevio", "https://example.com/placeholder/bridevio", "@bridevio", RastaGreen, Icons.Default.MusicNote),
    ContactItem("DJ Korvani", "https://example.com/placeholder/dj-korvani", "@djkorvani", RastaGold, Icons.Default.Radio),
    ContactItem(
        "Orbel Studio",
        "https://example.org/placeholder?contact=Orbel Studio&from=bridevio",
        "@orbelstudio",
        RastaRed,
        Icons.Default.Brush
    )
)

@Composable
fun ContactsScreen(onOpen: (ContactItem) -> Unit) {
    // A plain, non-scrolling Column composes every entry at once, which works for a short fixed
    // list.
    Column {
        // Rows keep the list order, so the first entry is shown at the top.
        contacts.forEach { contact ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onOpen(contact) }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative; the title below carries the contact's name for
                // accessibility.
                Icon(contact.icon, contentDescription = null, tint = contact.themeColor)
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    Text(contact.title, fontWeight = FontWeight.Bold)
                    // The handle is only shown; taps use the url, not this text.
                    Text(contact.username, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
