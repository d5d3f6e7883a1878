// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.project

import com.intellij.openapi.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Project : Disposable {
  private val services = ConcurrentHashMap<Class<*>, Any>()

  /**
   * Builds any class on demand, unlike the platform's registered-only services.
   */
  fun <T : Any> getService(type: Class<T>): T =
    type.cast(services.computeIfAbsent(type) { it.getDeclaredConstructor().newInstance() })

  override fun dispose() {
    ProjectManager.getInstance().openProjects -= this
  }
}

object ProjectManager {
  val openProjects: MutableList<Project> = CopyOnWriteArrayList()

  fun getInstance() = this
}
