package dev.j_a.ide.lsp.testFramework.conditions

import dev.j_a.ide.lsp.testFramework.TestTimeouts
import java.util.concurrent.TimeoutException
import kotlin.time.Duration

/**
 * Lets a test thread block until an asynchronous callback calls proceed, failing with
 * TimeoutException if that does not happen in time.
 */
interface TestWaitFor {

  /**
   * Usually called when the asynchronous action has completed in order to terminate or continue the
   * main execution blocked by the [await] method.
   */
  fun proceed()

  /**
   * Blocks until [proceed] is called or a timeout is reached.
   *
   * This method is typically called at the end of tests with asynchronous behavior to wait until
   * the [proceed] method is called to facilitate the checking of all subsequent expectations.
   *
   * @throws TimeoutException if the waiter has not been able to proceed with the main thread
   *   within the allotted time.
   */
  @Throws(TimeoutException::class) fun await()

  /**
   * Sets an action to be executed when this [TestWaitFor] completes.
   */
  fun withOnComplete(action: Runnable): TestWaitFor

  companion object {
    /**
     * Uses TestTimeouts.DEFAULT unless the test passes its own limit.
     */
    fun create(timeout: Duration = TestTimeouts.DEFAULT): TestWaitFor = DefaultTestWaitFor(timeout)
  }
}

/** Runs [block] and then waits, even if [block] throws. */
fun TestWaitFor.await(block: () -> Unit) {
  try {
    block.invoke()
  } finally {
    // If await also throws, its exception replaces the one thrown by block.
    await()
  }
}
