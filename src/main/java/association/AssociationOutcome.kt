package association

/**
 * What became of a pairing: bonding started, the device is bonded, the user cancelled the
 * association, or pairing failed.
 */
enum class AssociationOutcome {
    Pairing,
    Paired,
    Canceled,
    Error
}
