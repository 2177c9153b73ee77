/*
 * Computes a list item key by passing an index and the track at that index to the supplied key
 * function.
 */
package fr.bridevio.app.ui.screens.shop

import fr.bridevio.app.audio.Track

class ItemsIndexedKeyLambda(
    private val key: (index: Int, item: Track) -> Any,
    private val items: List<Track>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
