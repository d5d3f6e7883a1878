// Stand-in for the IntelliJ Platform.
package com.intellij.testFramework

import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.ex.InspectionProfileImpl
import com.intellij.openapi.Disposable
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer

object InspectionTestUtil {
  fun instantiateTools(classes: Collection<Class<out LocalInspectionTool>>): List<LocalInspectionTool> =
    classes.map { it.getDeclaredConstructor().newInstance() }
}

fun enableInspectionTools(project: Project, disposable: Disposable, vararg tools: LocalInspectionTool) {
  // This only records the tools in a list, where the platform turns them on in the project's
  // inspection profile.
  val enabled = project.service<InspectionProfileImpl>().enabledTools
  enabled.addAll(tools)
  Disposer.register(disposable) { enabled.removeAll(tools) }
}
