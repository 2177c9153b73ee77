/*
 * Describes one playable track, where only the title and path are required.
 */
package fr.bridevio.app.audio

data class Track(
    val title: String,
    val path: String,
    val subtitle: String = "Sample Selector Dubplate",
    val isForSale: Boolean = false
)
