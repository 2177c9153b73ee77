/*
 * The two bold labels for ConsentScreen's buttons, typed with RowScope because that is the scope
 * of Button content. The accept label is white so it stands out on the green container.
 */
package fr.bridevio.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * Top-level values are created once, so every recomposition reuses the same lambda instances.
 */
internal val refuseButtonLabel: @Composable (RowScope.() -> Unit) = { Text("REFUSER", fontWeight = FontWeight.Bold) }
internal val acceptButtonLabel: @Composable (RowScope.() -> Unit) = { Text("ACCEPTER", fontWeight = FontWeight.Bold, color = Color.White) }
