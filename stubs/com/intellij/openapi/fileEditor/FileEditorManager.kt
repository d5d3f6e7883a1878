// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.vfs.VirtualFile

class FileEditor(val file: VirtualFile)

class FileEditorManager {
  var selectedEditor: FileEditor? = null
    private set

  fun openFile(file: VirtualFile) {
    selectedEditor = FileEditor(file)
  }

  fun closeFile(file: VirtualFile) {
    // Tracks only one editor, unlike the platform, which keeps every opened file.
    if (selectedEditor?.file == file) selectedEditor = null
  }
}
