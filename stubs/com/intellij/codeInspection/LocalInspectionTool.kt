// Stand-in for the IntelliJ Platform.
package com.intellij.codeInspection

abstract class LocalInspectionTool
