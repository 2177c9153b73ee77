/*
 * Returns a null content type for every index, but reads the track first, so an out-of-range index
 * still throws.
 */
package fr.bridevio.app.ui.screens.shop

import fr.bridevio.app.audio.Track

class ItemsIndexedContentTypeLambda(private val items: List<Track>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_EXPRESSION") items[index]
        return null
    }
}
