package dev.j_a.ide.lsp.testFramework.conditions

/** Additional [await] variant for [TestWaitForResult], providing a callback to execute before waiting. */
fun <T> TestWaitForResult<T>.await(block: () -> Unit): T {
  // No finally here: if block throws, await is never reached.
  block.invoke()
  return await()
}
