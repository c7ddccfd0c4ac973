/*
 * Holds mutable scan settings; beep starts on, while the front camera and continuous mode start
 * off.
 */
package com.tx.txpda.config

/**
 * 扫描配置
 */
class ScanConfig {
    var beepEnabled = true
    var desiredFormat = ""
    var orientation = 0
    var cameraFront = false
    var continuous = false
}
