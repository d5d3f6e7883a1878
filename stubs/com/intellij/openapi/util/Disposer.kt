// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable

object Disposer {
  private val children = HashMap<Disposable, MutableList<Disposable>>()

  fun register(parent: Disposable, child: Disposable) {
    children.getOrPut(parent, ::mutableListOf) += child
  }

  /**
   * Ignores debugName and returns a plain Disposable, not a CheckedDisposable.
   */
  fun newCheckedDisposable(parent: Disposable, debugName: String) = Disposable {}.also { register(parent, it) }

  fun dispose(disposable: Disposable) {
    children.values.forEach { it.remove(disposable) }
    children.remove(disposable).orEmpty().asReversed().forEach(::dispose)
    disposable.dispose()
  }
}
