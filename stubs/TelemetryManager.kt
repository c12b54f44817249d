// Stand-in for the IDE's TelemetryManager.
package com.intellij.platform.diagnostic.telemetry

interface TelemetryManager {
    companion object {
        lateinit var current: TelemetryManager
        fun getInstance() = current
    }
}
