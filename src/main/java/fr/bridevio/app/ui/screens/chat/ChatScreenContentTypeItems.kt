/*
 * Turns an item index into the content type that the wrapped function returns for the item at that
 * index.
 */
package fr.bridevio.app.ui.screens.chat

import kotlin.jvm.internal.Lambda

class ChatScreenContentTypeItems(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    fun invoke(i: Int): Any? {
        return contentType(items[i])
    }

    /**
     * Any Number is accepted as the index and truncated with toInt.
     */
    override fun invoke(p1: Any?): Any? = invoke((p1 as Number).toInt())
}
