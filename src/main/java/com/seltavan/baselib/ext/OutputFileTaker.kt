/*
 * Mutable holder for one File reference, null until assigned.
 */
package com.seltavan.baselib.ext

import java.io.File

internal class OutputFileTaker(var file: File? = null)
