package com.galvemex.sennheiser.tvclear

/** The Application that the manifest names: all of the process-wide setup is BaseApp's. */
class App : BaseApp()
