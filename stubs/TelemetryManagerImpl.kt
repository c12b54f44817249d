// Stand-in for the IDE's TelemetryManagerImpl.
package com.intellij.platform.diagnostic.telemetry.impl

import com.intellij.platform.diagnostic.telemetry.TelemetryManager

class TelemetryManagerImpl(private val aggregatedMetricExporter: AutoCloseable) : TelemetryManager
