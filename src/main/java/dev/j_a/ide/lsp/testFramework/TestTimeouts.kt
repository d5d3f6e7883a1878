package dev.j_a.ide.lsp.testFramework

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Time limits for waits in tests. */
object TestTimeouts {
  val DEFAULT: Duration = 10.seconds
}
