/*
 * A one-shot gate: await waits on a count-one latch until proceed counts it down, and throws
 * TimeoutException once the timeout passes without that.
 */
package dev.j_a.ide.lsp.testFramework.conditions

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.time.Duration

/** [TestWaitFor] whose [await] blocks until [proceed] releases it or [timeout] passes. */
internal class DefaultTestWaitFor(private val timeout: Duration) : TestWaitFor {
  private val latch = CountDownLatch(1)
  @Volatile private var onComplete: Runnable? = null

  override fun proceed() {
    // Runs before countDown, so the action has finished by the time await returns.
    onComplete?.run()
    latch.countDown()
  }

  override fun await() {
    if (!latch.await(timeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)) {
      throw TimeoutException("proceed was not called within $timeout")
    }
  }

  override fun withOnComplete(action: Runnable): TestWaitFor = apply { onComplete = action }
}
