/*
 * Shows a page in an embedded WebView under a header with a back arrow and the title. The created
 * view is kept in state so that the arrow and the system back share one action.
 */
package fr.bridevio.app.ui.screens.webview

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The in-app browser; back goes back in the page's history first, then leaves the screen.
 */
@Composable
fun WebViewScreen(url: String, title: String, onBack: () -> Unit) {
    var webView by remember { mutableStateOf<WebView?>(null) }
    // goBack returns Unit and never null, so onBack runs only when no WebView exists yet or it has
    // no earlier page: after one load and one followed link, the first back returns to the first
    // page and the second calls onBack.
    val back = { webView?.takeIf { it.canGoBack() }?.goBack() ?: onBack() }
    BackHandler(onBack = back)
    Column(modifier = Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = back) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") }
            Text(title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(end = 12.dp))
        }
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // Without a WebViewClient, WebView hands link navigation to an outside browser
                    // app; this keeps pages inside the view.
                    webViewClient = WebViewClient()
                    // factory runs only when the view is created, so a later change of url does
                    // not reload the page.
                    loadUrl(url)
                    webView = this
                }
            },
            modifier = Modifier.weight(1f)
        )
    }
}
