/*
 * Shows the logo above fourteen flyer drawables in one vertical scroll. Each flyer fills the width
 * at its own aspect ratio, with a numbered description.
 */
package fr.bridevio.app.ui.screens.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fr.bridevio.app.R

/**
 * The list order is the display order, and the description numbers follow it.
 */
private val flyers = listOf(
    R.drawable.flyer_01, R.drawable.flyer_02, R.drawable.flyer_03, R.drawable.flyer_04, R.drawable.flyer_05,
    R.drawable.flyer_06, R.drawable.flyer_07, R.drawable.flyer_08, R.drawable.flyer_09, R.drawable.flyer_10,
    R.drawable.flyer_11, R.drawable.flyer_12, R.drawable.flyer_13, R.drawable.flyer_14
)

@Composable
fun GalleryScreen() {
    // A scrolling Column, not a lazy list, so all fourteen images are composed and loaded
    // together.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(R.drawable.logo), contentDescription = "Logo", modifier = Modifier.padding(12.dp).size(120.dp))
        // Numbering starts at 1: index 0 is described as "Flyer 1" and index 13 as "Flyer 14".
        flyers.forEachIndexed { i, flyer ->
            Image(
                painterResource(flyer),
                contentDescription = "Flyer ${i + 1}",
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
