/*
 * Checks three cases. A proceed from another thread releases await after the onComplete action has
 * run. A TestWaitFor await ends in TimeoutException rather than the block's error.
 * TestWaitForResult.await lets the block's error through.
 */
package dev.j_a.ide.lsp.testFramework.conditions

import java.util.concurrent.TimeoutException
import kotlin.concurrent.thread
import kotlin.time.Duration.Companion.milliseconds
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TestWaitForTest {
  @Test
  fun `proceed from another thread releases await and runs the action`() {
    var completed = false
    val waitFor = TestWaitFor.create().withOnComplete { completed = true }
    waitFor.await { thread { waitFor.proceed() } }
    assertTrue(completed)
  }

  @Test
  fun `await times out without proceed, even when the block throws`() {
    val waitFor = TestWaitFor.create(50.milliseconds)
    assertThrows<TimeoutException> { waitFor.await { error("block failed") } }
  }

  @Test
  fun `result await does not wait when the block throws`() {
    // error throws IllegalStateException before the default ten-second wait could start.
    assertThrows<IllegalStateException> { TestWaitForResult.create<String>().await { error("block failed") } }
  }
}
