/*
 * Helpers walk a JUnit Jupiter extension context and its ancestors, innermost first, collecting
 * annotations of one type from each context's annotated element; contexts without an element are
 * skipped.
 */
package dev.j_a.ide.lsp.testFramework.annotations

import kotlin.jvm.optionals.getOrNull
import org.junit.jupiter.api.extension.ExtensionContext

inline fun <reified T : Annotation> ExtensionContext.findAnnotations(): Sequence<T> {
    return this.parents().mapNotNull { it.element.getOrNull() }
        .flatMap { it.getAnnotationsByType(T::class.java).asSequence() }
}

/**
 * Returns the innermost match, so a method's annotation wins over its class's, or null if there is
 * none.
 */
inline fun <reified T : Annotation> ExtensionContext.firstAnnotation(): T? {
    return this.parents().mapNotNull { it.element.getOrNull() }
        .flatMap { it.getAnnotationsByType(T::class.java).asSequence() }
        .firstOrNull()
}

/**
 * With withSelf false the walk starts at the parent, so it is empty for a root context.
 */
fun ExtensionContext.parents(withSelf: Boolean = true): Sequence<ExtensionContext> {
    return generateSequence(if (withSelf) this else this.parent.getOrNull()) {
        it.parent.getOrNull()
    }
}
