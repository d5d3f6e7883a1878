/*
 * Checks the annotation helpers on ExtensionContext and the WithInspections extension. Inner reads
 * the context captured before each test and compares the nested Marker lookups, nearest first. The
 * last test runs WithProject and WithoutProject separately through the JUnit engine test kit. Both
 * repetitions of WithProject must see the tool enabled and INIT_INSPECTIONS set, and the flag must
 * be false again once that run ends. The one test of WithoutProject, which has no project fixture,
 * must fail.
 */
package dev.j_a.ide.lsp.testFramework.annotations

import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.ex.InspectionProfileImpl
import com.intellij.openapi.components.service
import com.intellij.testFramework.junit5.TestApplication
import com.intellij.testFramework.junit5.fixture.projectFixture
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Nested
import org.junit.jupiter.api.RepeatedTest
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.extension.BeforeEachCallback
import org.junit.jupiter.api.extension.ExtensionContext
import org.junit.jupiter.api.extension.RegisterExtension
import org.junit.platform.engine.discovery.DiscoverySelectors.selectClass
import org.junit.platform.testkit.engine.EngineTestKit

annotation class Marker(val name: String)

@Marker("outer")
class AnnotationsTest {
  lateinit var context: ExtensionContext

  /**
   * JvmField exposes a non-private field, which RegisterExtension needs; the callback saves each
   * test's context for the nested assertions.
   */
  @JvmField @RegisterExtension
  val capture = BeforeEachCallback { context = it }

  @Nested @Marker("inner")
  inner class Inner {
    @Test
    fun `the nearest annotation comes first and the root has no parents`() {
      assertEquals("inner", context.firstAnnotation<Marker>()?.name)
      assertEquals(listOf("inner", "outer"), context.findAnnotations<Marker>().map { it.name }.toList())
      assertEquals(emptyList<ExtensionContext>(), context.root.parents(withSelf = false).toList())
    }
  }

  class SampleInspection : LocalInspectionTool()

  @TestApplication @WithInspections([SampleInspection::class])
  class WithProject {
    companion object {
      val project = projectFixture()
    }

    @RepeatedTest(2)
    fun enabled() {
      assertTrue(InspectionProfileImpl.INIT_INSPECTIONS)
      val tools = project.get().service<InspectionProfileImpl>().enabledTools
      assertEquals(listOf(SampleInspection::class), tools.map { it::class })
    }
  }

  @WithInspections([SampleInspection::class])
  class WithoutProject {
    /**
     * Counted as failed by the test above, though its body is empty.
     */
    @Test fun never() {}
  }

  private fun run(testClass: Class<*>) =
    EngineTestKit.engine("junit-jupiter").selectors(selectClass(testClass)).execute().testEvents()

  @Test
  fun `WithInspections enables the tools for each test only`() {
    run(WithProject::class.java).assertStatistics { it.succeeded(2) }
    assertFalse(InspectionProfileImpl.INIT_INSPECTIONS)
    run(WithoutProject::class.java).assertStatistics { it.failed(1) }
  }
}
