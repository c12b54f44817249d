/*
 * Runs ProjectLeakFixExtension.afterAll once for baseline build 242 and once for 243, each time
 * with a new telemetry manager whose exporter records closing, and checks that only build 242
 * closes it.
 */
package dev.j_a.ide.lsp.testFramework.client.annotations

import com.intellij.openapi.application.ApplicationInfo
import com.intellij.openapi.application.BuildNumber
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.impl.TelemetryManagerImpl
import java.lang.reflect.Proxy
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.extension.ExtensionContext

class ProjectLeakFixExtensionTest {
    @Test
    fun closesExporterOnlyUpTo242() {
        for (build in 242..243) {
            // Reset on every pass so that a close during 242 cannot count for 243.
            var closed = false
            ApplicationInfo.build = BuildNumber(build)
            TelemetryManager.current = TelemetryManagerImpl { closed = true }
            // Every call on this context goes to a handler that ignores its arguments.
            val context = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExtensionContext::class.java)) { _, _, _ -> }
            ProjectLeakFixExtension().afterAll(context as ExtensionContext)
            // Expects true for 242 and false for 243.
            assertEquals(build == 242, closed)
        }
    }
}
