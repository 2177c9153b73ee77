/*
 * Hosts the Compose screen. On creation it reads the saved theme mode and terms-acceptance flag
 * from two private preference stores and holds them as Compose state. It then passes this state, a
 * multiple-permission launcher and two setter callbacks to MainActivityContent inside
 * BridevioTheme.
 */
package fr.bridevio.app

import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import fr.bridevio.app.ui.theme.BridevioTheme
import fr.bridevio.app.ui.theme.ThemeMode

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Lazy, so the store is opened only on first read, which happens inside setContent.
     */
    private val themePrefs by lazy {
        getSharedPreferences("theme_prefs", MODE_PRIVATE)
    }

    private val consentPrefs by lazy {
        getSharedPreferences("consent_prefs", MODE_PRIVATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestInitialPermissions()

        setContent {
            // Falls back to DARK when no display_mode is stored; valueOf throws if the stored
            // string matches no ThemeMode name.
            var currentTheme by remember {
                mutableStateOf(
                    ThemeMode.valueOf(
                        themePrefs.getString("display_mode", ThemeMode.DARK.name) ?: ThemeMode.DARK.name
                    )
                )
            }
            // Defaults to false when nothing is stored under terms_accepted.
            var termsAccepted by remember {
                mutableStateOf(consentPrefs.getBoolean("terms_accepted", false))
            }

            val permissionLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { }

            BridevioTheme(themeMode = currentTheme) {
                Surface(modifier = Modifier.fillMaxSize()) {
                    // These lambdas change only local Compose state, which triggers recomposition;
                    // nothing here writes them back to the preferences.
                    MainActivityContent(
                        this@MainActivity,
                        permissionLauncher,
                        termsAccepted,
                        currentTheme,
                        { termsAccepted = it },
                        { currentTheme = it }
                    )
                }
            }
        }
    }

    private fun requestInitialPermissions() {}
}
