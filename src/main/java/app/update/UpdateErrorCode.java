/*
 * Reasons an update can fail, delivered through UpdateListener.onError. Four constants share -1,
 * so the numbers do not identify a constant; only the constant or its name does.
 */
package app.update;

public enum UpdateErrorCode {
    GeneralError(-1),
    DownloadError(-1),
    UnexpectedDisconnect(-1),
    ReconnectFailed(-1),

    UnknownCommand(1),
    IllegalState(2),
    VerificationFailed(3),
    InvalidImage(4),
    InvalidImageSize(5),
    PeerEarbudNotDetected(10),
    RebootRequired(11);

    // the code is accepted but not stored
    UpdateErrorCode(int code) {}
}
