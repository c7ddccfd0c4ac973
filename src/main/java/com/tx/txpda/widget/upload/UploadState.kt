/*
 * States of an upload slot: empty, uploading, then success or failure.
 */
package com.tx.txpda.widget.upload

enum class UploadState {
    NONE, UPLOADING, UPLOAD_SUCCESS, UPLOAD_FAILED
}
