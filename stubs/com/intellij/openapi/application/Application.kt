// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.application

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.swing.Swing

val Dispatchers.EDT: CoroutineContext
  get() = Dispatchers.Swing

/**
 * Runs action directly, without the read lock that the platform's readAction takes.
 */
suspend fun <T> readAction(action: () -> T): T = action()

suspend fun <T> writeAction(action: () -> T): T = action()
