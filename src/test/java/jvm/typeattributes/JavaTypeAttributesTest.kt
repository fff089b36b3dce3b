/*
 * Checks that withFlexibility returns new attributes that differ from the receiver only in
 * flexibility, and that the receiver is left unchanged.
 */
package jvm.typeattributes

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class JavaTypeAttributesTest {
    @Test
    fun withFlexibilityChangesOnlyTheFlexibility() {
        val attributes = JavaTypeAttributes(TypeUsage.SUPERTYPE, isForAnnotationParameter = true)
        val inflexible = attributes.withFlexibility(JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND)

        assertEquals(
            JavaTypeAttributes(TypeUsage.SUPERTYPE, JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND, isForAnnotationParameter = true),
            inflexible
        )
        // Equal to a freshly built default, so the call above did not change the receiver.
        assertEquals(JavaTypeAttributes(TypeUsage.SUPERTYPE, isForAnnotationParameter = true), attributes)
        assertNotEquals(attributes, inflexible)
    }
}
