/*
 * Immutable data class that groups the text, link, color and icon of one contact entry.
 */
package fr.bridevio.app.ui.screens.contacts

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class ContactItem(
    val title: String,
    val url: String,
    val username: String,
    val themeColor: Color,
    val icon: ImageVector
)
