// Stand-in for the IDE's ApplicationInfo.
package com.intellij.openapi.application

object ApplicationInfo {
    lateinit var build: BuildNumber
    fun getInstance() = this
}

class BuildNumber(val baselineVersion: Int)
