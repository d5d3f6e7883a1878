package dev.j_a.ide.lsp.testFramework.conditions

import dev.j_a.ide.lsp.testFramework.TestTimeouts
import java.util.concurrent.TimeoutException
import kotlin.time.Duration

/** A [TestWaitFor] whose [proceed] hands over the value that [await] returns. */
class TestWaitForResult<T> private constructor(private val waitFor: TestWaitFor) {
  private var result: T? = null

  fun proceed(result: T) {
    this.result = result
    waitFor.proceed()
  }

  @Suppress("UNCHECKED_CAST")
  @Throws(TimeoutException::class) fun await(): T = waitFor.await().let { result as T }

  companion object {
    fun <T> create(timeout: Duration = TestTimeouts.DEFAULT) = TestWaitForResult<T>(TestWaitFor.create(timeout))
  }
}

/** Additional [await] variant for [TestWaitForResult], providing a callback to execute before waiting. */
fun <T> TestWaitForResult<T>.await(block: () -> Unit): T {
  // No finally here: if block throws, await is never reached.
  block.invoke()
  return await()
}
