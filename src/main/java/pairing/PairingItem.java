package pairing;

import androidx.databinding.ObservableField;

import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect.noresults.OnboardingPairingNoResultsActivity;

/**
 * State of the no-results screen: why it was opened (nothing found, or the earbuds were not in
 * the list), which picks its title.
 */
public class PairingItem {
    public final ObservableField<OnboardingPairingNoResultsActivity.Mode> mode = new ObservableField<>();

    /**
     * Maps each mode to the number its binding switches on: NoResults 1, NotInList 2.
     */
    public static final class SwitchMap {
        public static final int[] $SwitchMap$com$galvemex$sennheiser$tvclear$ui$onboarding$pairing$connect$noresults$OnboardingPairingNoResultsActivity$Mode =
                new int[OnboardingPairingNoResultsActivity.Mode.values().length];

        static {
            $SwitchMap$com$galvemex$sennheiser$tvclear$ui$onboarding$pairing$connect$noresults$OnboardingPairingNoResultsActivity$Mode[OnboardingPairingNoResultsActivity.Mode.NoResults.ordinal()] = 1;
            $SwitchMap$com$galvemex$sennheiser$tvclear$ui$onboarding$pairing$connect$noresults$OnboardingPairingNoResultsActivity$Mode[OnboardingPairingNoResultsActivity.Mode.NotInList.ordinal()] = 2;
        }
    }
}
