/*
 * Each feature names its key through deviceFeature. SetTransparencyLevelFeature gives
 * SetTransparencyLevel, and the V1 and V2 voice prompt features both give
 * SetVoicePromptPreference, so either one can stand under that key.
 */
package nl.cynevo.t4.device.feature

/**
 * The keys of a device's feature map.
 */
enum class FeatureType {
    Reboot,
    EjectEarbuds,
    SetFindMyDeviceState,
    SetAncMode,
    SetAncProfile,
    SetA2dpVolume,
    SetHfpVolume,
    SetRadioVolume,
    SetIdleAndConnectedAutoOffTimer,
    SetIdleAndDisconnectedAutoOffTimer,
    SetInactivityAutoOffTimer,
    SetButtonConfiguration,
    SetQualaTia,
    SetOutInEarDetectPreference,
    SetTransparencyLevel,
    SetVoicePromptPreference,
    SetDeviceName,
    EqSettings,
    PlayTone,
    ConnectPairedDevice,
    DeletePairedDevice,
    DisconnectPairedDevice,
    ConfigureAudioProfile,
    SetPlayerStatus,
    SetActiveAudioMode,
    SetAutoVolumePreference
}
