/*
 * Names the local inspection classes that the registered extension instantiates and enables before
 * each test of the annotated class.
 */
package dev.j_a.ide.lsp.testFramework.annotations

import com.intellij.codeInspection.LocalInspectionTool
import kotlin.reflect.KClass
import org.jetbrains.annotations.TestOnly
import org.junit.jupiter.api.extension.ExtendWith

@TestOnly
@Target(AnnotationTarget.CLASS)
@ExtendWith(WithInspectionsTestingExtension::class)
annotation class WithInspections(val inspectionTypes: Array<KClass<out LocalInspectionTool>>)
