// Stand-in for the IntelliJ Platform.
package com.intellij.openapi

fun interface Disposable {
  fun dispose()
}
