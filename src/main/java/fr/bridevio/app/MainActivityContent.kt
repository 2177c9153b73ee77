/*
 * Decides what MainActivity shows. Until the terms are accepted, it shows only a consent screen:
 * refusing finishes the activity, and accepting saves the choice and reports it. From then on it
 * shows the app, a scaffold with a theme toggle, an admin entry and a bottom bar around a NavHost.
 * The chat and audio view models are shared by every destination. Theme changes are written to
 * preferences before they reach the caller, and top-level navigation goes through
 * NavController.open, so each tab appears on the back stack only once.
 */
package fr.bridevio.app

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import fr.bridevio.app.audio.AudioPlayerViewModel
import fr.bridevio.app.ui.acceptButtonLabel
import fr.bridevio.app.ui.refuseButtonLabel
import fr.bridevio.app.ui.screens.Screen
import fr.bridevio.app.ui.screens.admin.AdminScreen
import fr.bridevio.app.ui.screens.chat.ChatScreen
import fr.bridevio.app.ui.screens.chat.ChatViewModel
import fr.bridevio.app.ui.screens.contacts.ContactsScreen
import fr.bridevio.app.ui.screens.gallery.GalleryScreen
import fr.bridevio.app.ui.screens.home.HomeScreen
import fr.bridevio.app.ui.screens.shop.ShopScreen
import fr.bridevio.app.ui.screens.webview.WebViewScreen
import fr.bridevio.app.ui.theme.RastaGreen
import fr.bridevio.app.ui.theme.ThemeMode
import java.net.URLDecoder

/**
 * Bottom-bar order, left to right. Admin and WebView are left out and are reached from the top bar
 * and from Contacts.
 */
private val bottomBarScreens = listOf(Screen.Home, Screen.Gallery, Screen.Shop, Screen.Chat, Screen.Contacts)

/**
 * MainActivity's content: the consent screen until the terms are accepted, then the app.
 */
@Composable
fun MainActivityContent(
    activity: ComponentActivity,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    termsAccepted: Boolean,
    currentTheme: ThemeMode,
    onTermsAccepted: (Boolean) -> Unit,
    onThemeChange: (ThemeMode) -> Unit
) {
    // The caller's termsAccepted decides the gate. This function only writes the flag under
    // "terms_accepted" in "consent_prefs" and then reports true through onTermsAccepted.
    if (!termsAccepted) {
        ConsentScreen(
            onRefuse = { activity.finish() },
            onAccept = {
                activity.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE).edit()
                    .putBoolean("terms_accepted", true).apply()
                onTermsAccepted(true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33 on, so older
                    // devices skip the request. The result goes to the caller's launcher.
                    permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                }
            }
        )
        // Returning here keeps the navigation graph and its view models from being created before
        // consent.
        return
    }
    // The mode is saved by its enum name under "display_mode" in "theme_prefs" before the caller's
    // state changes.
    BridevioNavigation(currentTheme) { mode ->
        activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).edit()
            .putString("display_mode", mode.name).apply()
        onThemeChange(mode)
    }
}

@Composable
private fun ConsentScreen(onRefuse: () -> Unit, onAccept: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Conditions d'utilisation", style = MaterialTheme.typography.headlineSmall)
        Text(
            "Bridevio conserve sur cet appareil vos messages, votre pseudo et vos préférences. " +
                "Acceptez les conditions pour utiliser l'application.",
            modifier = Modifier.padding(vertical = 16.dp)
        )
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            OutlinedButton(onClick = onRefuse, content = refuseButtonLabel)
            // The label lambdas are shared top-level values rather than new lambdas on each
            // recomposition.
            Button(onClick = onAccept, colors = ButtonDefaults.buttonColors(containerColor = RastaGreen), content = acceptButtonLabel)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BridevioNavigation(currentTheme: ThemeMode, onThemeChange: (ThemeMode) -> Unit) {
    // Both view models are taken at this level, outside the NavHost, so they outlive any single
    // destination.
    val navController = rememberNavController()
    // Taken at the activity's level, so every screen shares the same two view models.
    val audioViewModel: AudioPlayerViewModel = hiltViewModel()
    val chatViewModel: ChatViewModel = hiltViewModel()
    // Read as state, so the bottom bar recomposes on each navigation. It is null until the graph
    // has a current destination, and then no tab is selected.
    val route = navController.currentBackStackEntryAsState().value?.destination?.route

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name)) },
                actions = {
                    val next = ThemeMode.entries[(currentTheme.ordinal + 1) % ThemeMode.entries.size]
                    IconButton(onClick = { onThemeChange(next) }) {
                        // The icon shows the mode a tap switches to, not the current one. For the
                        // last entry, (ordinal + 1) % size is 0, so the cycle wraps to the first.
                        Icon(
                            if (next == ThemeMode.LIGHT) Icons.Default.LightMode else Icons.Default.DarkMode,
                            contentDescription = if (next == ThemeMode.LIGHT) "Thème clair" else "Thème sombre"
                        )
                    }
                    IconButton(onClick = { navController.open(Screen.Admin.route) }) {
                        // Admin opens with open(), like the tabs, so repeated taps leave one Admin
                        // entry above Home.
                        Icon(Screen.Admin.icon, contentDescription = Screen.Admin.title)
                    }
                }
            )
        },
        bottomBar = {
            NavigationBar {
                // A tab is selected only when the current route equals its route exactly. A route
                // with arguments, such as WebView's, selects none.
                bottomBarScreens.forEach { screen ->
                    NavigationBarItem(
                        selected = route == screen.route,
                        onClick = { navController.open(screen.route) },
                        icon = { Icon(screen.icon, contentDescription = null) },
                        label = { Text(screen.title) }
                    )
                }
            }
        }
    ) { padding ->
        NavHost(navController, startDestination = Screen.Home.route, modifier = Modifier.padding(padding)) {
            composable(Screen.Home.route) { HomeScreen(audioViewModel) }
            composable(Screen.Gallery.route) { GalleryScreen() }
            composable(Screen.Shop.route) { ShopScreen(audioViewModel) }
            composable(Screen.Chat.route) { ChatScreen(chatViewModel) }
            composable(Screen.Contacts.route) {
                // This uses plain navigate rather than open, so WebView stacks above Contacts and
                // onBack's popBackStack returns there.
                ContactsScreen { navController.navigate(Screen.WebView.createRoute(it.url, it.title)) }
            }
            // Admin gets the same two instances as Home, Shop and Chat, so its changes show on
            // those screens.
            composable(Screen.Admin.route) { AdminScreen(audioViewModel, chatViewModel) }
            // Both arguments default to "", so a route without them decodes to empty strings
            // instead of failing.
            composable(
                Screen.WebView.route,
                arguments = listOf(navArgument("url") { defaultValue = "" }, navArgument("title") { defaultValue = "" })
            ) { entry ->
                // The inverse of createRoute's URLEncoder: navigation leaves its '+' for spaces.
                WebViewScreen(
                    url = URLDecoder.decode(entry.arguments?.getString("url").orEmpty(), "UTF-8"),
                    title = URLDecoder.decode(entry.arguments?.getString("title").orEmpty(), "UTF-8"),
                    onBack = { navController.popBackStack() }
                )
            }
        }
    }
}

/**
 * Opens a top-level route, keeping one copy of each on the back stack.
 */
private fun NavController.open(route: String) = navigate(route) {
    // Pops everything above Home and saves the state of what was popped. For example,
    // Home→Chat→Gallery becomes Home→Gallery, and going back to Chat restores its saved state.
    popUpTo(Screen.Home.route) { saveState = true }
    // Opening the route already on top reuses that entry instead of pushing a copy.
    launchSingleTop = true
    restoreState = true
}
