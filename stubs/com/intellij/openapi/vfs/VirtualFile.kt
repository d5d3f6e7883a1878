// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.vfs

import java.nio.file.Files
import java.nio.file.Path

data class VirtualFile(val path: Path) {
  fun setBinaryContent(content: ByteArray) {
    Files.write(path, content)
  }
}
