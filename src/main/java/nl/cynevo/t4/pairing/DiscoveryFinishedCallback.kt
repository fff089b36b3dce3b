package nl.cynevo.t4.pairing


/**
 * Tells the scan's listener that discovery ended, then forgets the listener.
 */
val DiscoveryFinishedCallback = {
    CynevoDevicePairer.scanStatusCallback?.onStop()
    CynevoDevicePairer.scanStatusCallback = null
}
