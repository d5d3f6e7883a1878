/*
 * Returns the file shown in the project's selected editor, failing when no editor or file is
 * selected.
 */
package dev.j_a.ide.lsp.testFramework

import com.intellij.openapi.application.EDT
import com.intellij.openapi.components.service
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * This utility provides a way to receive the currently selected file.
 */
internal val Project.currentlyEditedFile: VirtualFile
    get() = runBlocking {
        // Editor selection is read on the EDT, and runBlocking makes the getter synchronous for
        // callers outside coroutines.
        withContext(Dispatchers.EDT) {
            requireNotNull(service<FileEditorManager>().selectedEditor?.file) { "No selected editor found" }
        }
    }
