package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * The transparency level feature of the earbuds (FeatureType.SetTransparencyLevel). Only its value
 * type is here so far: the feature itself belongs to the settings work (issue #6).
 */
@Keep
class SetTransparencyLevelFeature {
    @Keep
    data class SetTransparencySettings(
        val audioMode: CynevoEarbuds.AudioMode,
        val transparencyLevel: CynevoEarbuds.TransparencyLevel
    )
}
