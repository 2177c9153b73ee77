/*
 * Navigation destinations, each pairing a route string with a French title and a Material icon.
 * The WebView route declares url and title query arguments, and createRoute fills them in with
 * encoded values.
 */
package fr.bridevio.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.ContactPage
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.ui.graphics.vector.ImageVector
import java.net.URLEncoder

sealed class Screen(val route: String, val title: String, val icon: ImageVector) {
    object Home : Screen("home", "Accueil", Icons.Default.MusicNote)
    object Gallery : Screen("gallery", "Flyers", Icons.Default.Image)
    object Shop : Screen("shop", "Shop", Icons.Default.ShoppingCart)
    object Chat : Screen("chat", "Membres", Icons.Default.Chat)
    object Contacts : Screen("contacts", "Contacts", Icons.Default.ContactPage)
    object Admin : Screen("admin", "Admin", Icons.Default.Security)
    object WebView : Screen("webview?url={url}&title={title}", "Navigateur", Icons.Default.Language) {
        fun createRoute(url: String, title: String): String {
            // Form encoding stops reserved characters from splitting the query: the title "A & B"
            // becomes "A+%26+B", so its & is not read as a new parameter.
            val encodedUrl = URLEncoder.encode(url, "UTF-8")
            val encodedTitle = URLEncoder.encode(title, "UTF-8")
            return "webview?url=$encodedUrl&title=$encodedTitle"
        }
    }
}
