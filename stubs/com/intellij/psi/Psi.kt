// Stand-in for the IntelliJ Platform.
package com.intellij.psi

import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Files

class PsiFile(val virtualFile: VirtualFile) {
  val isValid: Boolean
    get() = Files.exists(virtualFile.path)
}

class PsiDirectory(val project: Project, val virtualFile: VirtualFile) {
  fun createFile(name: String) = PsiFile(VirtualFile(Files.createFile(virtualFile.path.resolve(name))))
}

class PsiDocumentManager {
  /**
   * Reads the file from disk on every call, where the platform keeps one cached document per file.
   */
  fun getDocument(file: PsiFile): Document? =
    if (file.isValid) Document(Files.readString(file.virtualFile.path)) else null

  companion object {
    fun getInstance(project: Project): PsiDocumentManager = project.service()
  }
}
