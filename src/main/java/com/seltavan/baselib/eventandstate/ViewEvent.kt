/*
 * Closed set of UI commands: toast a message, or show or dismiss a dialog.
 */
package com.seltavan.baselib.eventandstate

sealed class ViewEvent {
    data class ShowToast(val message: String) : ViewEvent()
    object ShowDialog : ViewEvent()
    object DismissDialog : ViewEvent()
}
