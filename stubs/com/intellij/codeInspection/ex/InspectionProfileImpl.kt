// Stand-in for the IntelliJ Platform.
package com.intellij.codeInspection.ex

import com.intellij.codeInspection.LocalInspectionTool

class InspectionProfileImpl {
  /**
   * A bare list of tools, unlike the platform's inspection profile.
   */
  val enabledTools = mutableListOf<LocalInspectionTool>()

  companion object {
    var INIT_INSPECTIONS = false
  }
}
