package app.bramenia

/**
 * The find-my-earbuds screen as its layout's handler variable (BrameNiaActivity implements it; the
 * binding reads nothing from it).
 */
interface DeviceHandler
