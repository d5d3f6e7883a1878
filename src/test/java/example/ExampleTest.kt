package example

import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.ex.InspectionProfileImpl
import com.intellij.openapi.components.service
import com.intellij.testFramework.junit5.TestApplication
import com.intellij.testFramework.junit5.fixture.moduleFixture
import com.intellij.testFramework.junit5.fixture.projectFixture
import dev.j_a.ide.lsp.testFramework.annotations.WithInspections
import dev.j_a.ide.lsp.testFramework.compatibility.sourceRootFixture
import dev.j_a.ide.lsp.testFramework.conditions.TestWaitForResult
import dev.j_a.ide.lsp.testFramework.conditions.await
import dev.j_a.ide.lsp.testFramework.fixtures.codeInsightFixture
import dev.j_a.ide.lsp.testFramework.fixtures.documentFixture
import dev.j_a.ide.lsp.testFramework.fixtures.tempPathFixture
import kotlin.concurrent.thread
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class TodoInspection : LocalInspectionTool()

/** A plugin's test class: fixtures, an inspection and a wait for an asynchronous reply. */
@TestApplication
@WithInspections([TodoInspection::class])
class ExampleTest {
  companion object {
    val project = projectFixture()
    val module = project.moduleFixture("example")
  }

  private val document = module.sourceRootFixture().documentFixture("Main.txt", "// TODO")
  private val codeInsight = module.codeInsightFixture(tempPathFixture())

  @Test
  fun `inspects a document and waits for the server's reply`() {
    assertTrue(project.get().service<InspectionProfileImpl>().enabledTools.any { it is TodoInspection })
    assertEquals("// TODO", document.get().text)
    assertSame(project.get(), codeInsight.get().project)
    val reply = TestWaitForResult.create<String>()
    // The block starts the replying thread just before await begins waiting; await returns the
    // string that thread passes to proceed.
    assertEquals("pong", reply.await { thread { reply.proceed("pong") } })
  }
}
