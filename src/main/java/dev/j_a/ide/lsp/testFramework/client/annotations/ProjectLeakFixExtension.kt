/*
 * Closes, by reflection, the telemetry manager's aggregated metric exporter once all tests in a
 * class have run, on IDE builds with baseline 242 or lower. Newer builds, and managers that are
 * not the platform implementation, are left untouched.
 */
package dev.j_a.ide.lsp.testFramework.client.annotations

import com.intellij.openapi.application.ApplicationInfo
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.impl.TelemetryManagerImpl
import com.intellij.util.ReflectionUtil
import org.jetbrains.annotations.TestOnly
import org.junit.jupiter.api.extension.AfterAllCallback
import org.junit.jupiter.api.extension.ExtensionContext

/**
 * Closes the aggregated metric exporter of the telemetry manager after all tests
 * on IDE versions up to 242.
 */
@TestOnly
class ProjectLeakFixExtension : AfterAllCallback {
    override fun afterAll(context: ExtensionContext) {
        // Baseline is the branch number, so a 242.x build takes this path and a 243 build skips
        // it.
        if (ApplicationInfo.getInstance().build.baselineVersion <= 242) {
            TelemetryManager.getInstance().let { telemetryManager ->
                if (telemetryManager is TelemetryManagerImpl) {
                    // The field is searched by name through the class hierarchy; a null result
                    // makes the rest a no-op.
                    val aggregatedMetricExporterField =
                        ReflectionUtil.findFieldInHierarchy(telemetryManager::class.java) {
                            it.name == "aggregatedMetricExporter"
                        }
                    (aggregatedMetricExporterField?.get(telemetryManager) as? AutoCloseable)?.let {
                        it.close()
                    }
                }
            }
        }
    }
}
