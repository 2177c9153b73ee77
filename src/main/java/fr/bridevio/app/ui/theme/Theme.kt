/*
 * Defines the three brand colours and wraps content in a Material theme whose dark or light scheme
 * uses them as primary, secondary and tertiary.
 */
package fr.bridevio.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val RastaRed = Color(0xFFC62828)
val RastaGold = Color(0xFFFFC107)
val RastaGreen = Color(0xFF2E7D32)

/**
 * Stored by name in theme_prefs/display_mode, so a constant keeps its name once released.
 */
enum class ThemeMode { DARK, LIGHT }

@Composable
fun BridevioTheme(themeMode: ThemeMode, content: @Composable () -> Unit) {
    // Only the base scheme differs between modes; the three brand roles are the same, and every
    // other role keeps Material's default for that mode.
    val colorScheme = when (themeMode) {
        ThemeMode.DARK -> darkColorScheme(primary = RastaGreen, secondary = RastaGold, tertiary = RastaRed)
        ThemeMode.LIGHT -> lightColorScheme(primary = RastaGreen, secondary = RastaGold, tertiary = RastaRed)
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
