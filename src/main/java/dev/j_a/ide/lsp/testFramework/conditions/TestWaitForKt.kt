package dev.j_a.ide.lsp.testFramework.conditions

/** Runs [block] and then waits, even if [block] throws. */
fun TestWaitFor.await(block: () -> Unit) {
  try {
    block.invoke()
  } finally {
    // If await also throws, its exception replaces the one thrown by block.
    await()
  }
}
