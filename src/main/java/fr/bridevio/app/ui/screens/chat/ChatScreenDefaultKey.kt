/*
 * A one-argument function that ignores its argument and always returns null.
 */
package fr.bridevio.app.ui.screens.chat

import kotlin.jvm.internal.Lambda

object ChatScreenDefaultKey : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
