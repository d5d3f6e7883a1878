/*
 * Before each test, reads the nearest WithInspections annotation, instantiates its inspection
 * classes and enables them in the single open project. The tools are scoped to one disposable kept
 * in JUnit's global store, wrapped so that closing it disposes that disposable. afterEach only
 * clears the static profile flag.
 */
package dev.j_a.ide.lsp.testFramework.annotations

import com.intellij.codeInspection.ex.InspectionProfileImpl
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Disposer
import com.intellij.testFramework.InspectionTestUtil
import com.intellij.testFramework.enableInspectionTools
import dev.j_a.ide.lsp.testFramework.fixtures.impl.computeIfAbsent
import org.jetbrains.annotations.TestOnly
import org.junit.jupiter.api.extension.AfterEachCallback
import org.junit.jupiter.api.extension.BeforeEachCallback
import org.junit.jupiter.api.extension.ExtensionContext

/**
 * A Jupiter Extension for enabling a given set of [LocalInspectionTool] for the entire Test session.
 */
@TestOnly
class WithInspectionsTestingExtension : BeforeEachCallback, AfterEachCallback {
    override fun beforeEach(context: ExtensionContext) {
        InspectionProfileImpl.INIT_INSPECTIONS = true
        // The !! throws if neither the test nor any enclosing context carries WithInspections.
        val declaredInspections = context.firstAnnotation<WithInspections>()!!
            .inspectionTypes.map { it.java }
        val instances = InspectionTestUtil.instantiateTools(declaredInspections)

        // single() throws unless exactly one project is open.
        val project = ProjectManager.getInstance().openProjects.single()
        val store = context.getStore(ExtensionContext.Namespace.GLOBAL)
        // Only the first test creates the disposable, a child of the project; later tests reuse
        // it, so tools enabled by every test share one lifetime.
        store.computeIfAbsent(key) {
            CloseableDisposable(Disposer.newCheckedDisposable(project, key))
        }
        val disposable = store.get(key, CloseableDisposable::class.java).disposable
        enableInspectionTools(
            project,
            disposable,
            *instances.toTypedArray()
        )
    }

    override fun afterEach(context: ExtensionContext) {
        InspectionProfileImpl.INIT_INSPECTIONS = false
    }

    companion object {
        private const val key = "dev.j-a.lsp.withInspections"
    }

    private class CloseableDisposable(val disposable: Disposable): AutoCloseable {
        override fun close() {
            Disposer.dispose(disposable)
        }
    }
}
