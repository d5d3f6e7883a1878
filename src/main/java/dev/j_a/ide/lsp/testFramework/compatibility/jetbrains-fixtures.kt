package dev.j_a.ide.lsp.testFramework.compatibility

import com.intellij.psi.PsiDirectory
import com.intellij.testFramework.junit5.fixture.TestFixture
import com.intellij.testFramework.junit5.fixture.sourceRootFixture as libSourceRootFixture
import com.intellij.testFramework.junit5.fixture.tempPathFixture
import com.intellij.openapi.module.Module
import java.nio.file.Path

/**
 * Creates a source root fixture where the source root is under a temporary path.
 *
 * @param isTestSource true if the source root is a test source root, false if it is a production
 *   source root.
 */
@Suppress("ktlint:standard:function-naming")
fun TestFixture<out Module>.sourceRootFixture(
  isTestSource: Boolean = false,
  pathFixture: TestFixture<out Path> = tempPathFixture(),
): TestFixture<PsiDirectory> =
  libSourceRootFixture(isTestSource, pathFixture)
