// Stand-in for the IntelliJ Platform.
package com.intellij.testFramework.junit5

import com.intellij.testFramework.junit5.fixture.FixtureScope
import com.intellij.testFramework.junit5.fixture.TestFixture
import java.lang.reflect.Modifier
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.extension.BeforeAllCallback
import org.junit.jupiter.api.extension.BeforeEachCallback
import org.junit.jupiter.api.extension.ExtendWith
import org.junit.jupiter.api.extension.ExtensionContext

/**
 * Only initializes TestFixture fields; the platform's TestApplication also starts a shared test
 * application.
 */
@ExtendWith(TestApplicationExtension::class)
annotation class TestApplication

/** Initializes static TestFixture fields before all tests, instance ones before each; the store closes them. */
class TestApplicationExtension : BeforeAllCallback, BeforeEachCallback {
  override fun beforeAll(context: ExtensionContext) = initFixtures(context, null)

  override fun beforeEach(context: ExtensionContext) = initFixtures(context, context.requiredTestInstance)

  private fun initFixtures(context: ExtensionContext, instance: Any?) = runBlocking {
    val scope = FixtureScope()
    context.getStore(ExtensionContext.Namespace.GLOBAL).put(scope, scope)
    for (field in context.requiredTestClass.declaredFields) {
      if (field.type == TestFixture::class.java && Modifier.isStatic(field.modifiers) == (instance == null)) {
        field.isAccessible = true
        (field.get(instance) as TestFixture<*>).initIn(scope)
      }
    }
  }
}
