// Stand-in for the IDE's ReflectionUtil.
package com.intellij.util

import java.lang.reflect.Field

object ReflectionUtil {
    fun findFieldInHierarchy(type: Class<*>, predicate: (Field) -> Boolean): Field? =
        generateSequence(type) { it.superclass }.flatMap { it.declaredFields.asList() }
            .firstOrNull(predicate)?.apply { isAccessible = true }
}
