/*
 * Models each onboarding screen as an enum entry that pairs a predicate, deciding whether the
 * screen must be shown, with a factory that builds the Intent that launches it. Every factory
 * except HomeIntent removes its own step from the remaining-step list and passes the rest, plus
 * the fixed-flow flag, as extras, so each launched activity carries the queue of steps still to
 * run. The predicates read shared global state through SettingsPrefs, AuthRepository, productDao,
 * LegalRepositoryHolder and system services or permission checks on BaseApp.instance.
 * OnboardingFlows supplies the two ordered step lists, and both end in GoToHome.
 */
package onboarding2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.bluetooth.BluetoothManager
import androidx.core.content.ContextCompat
import app.repository.AuthRepository
import app.repository.LegalRepositoryHolder
import app.repository.productDao
import app.setup.AccessState
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.BaseApp
import com.galvemex.sennheiser.tvclear.ui.home.HomeActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.bluetoothenable.OnboardingBluetoothEnableActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.bluetoothpermission.OnboardingBluetoothPermissionActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.configure.OnboardingConfigureActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.OnboardingDataCollectionActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.intro.OnboardingIntroActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.locationpermission.OnboardingLocationPermissionActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.login.AccountBenefitsActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.notification.OnboardingNotificationPermissionActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect.OnboardingPairingSearchActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.finished.OnboardingPairingFinishedActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.intro.OnboardingPairingIntroActivity

/**
 * Each entry is built from singleton function objects declared below. isRequired receives the step
 * the caller treats as current, plus the fixed-flow flag, and only ConfigureCheck reads the
 * current step. createIntent receives the steps still queued. isSkippable is false for exactly
 * three entries: Intro, PairingFinished and GoToHome.
 */
enum class OnboardingStep(
    val isRequired: (currentStep: OnboardingStep, fixedFlow: Boolean) -> Boolean,
    val createIntent: (context: Context, remainingOnboardingSteps: ArrayList<OnboardingStep>, isFixedFlow: Boolean) -> Intent,
    val isSkippable: Boolean
) {
    Intro(
        isRequired = IntroCheck,
        createIntent = IntroIntent,
        isSkippable = false
    ),
    DataCollection(
        isRequired = DataCollectionCheck,
        createIntent = DataCollectionIntent,
        isSkippable = true
    ),
    Login(
        isRequired = LoginCheck,
        createIntent = LoginIntent,
        isSkippable = true
    ),
    /**
     * The suppression covers lint's API-level warning. BluetoothPermissionCheck only tests the
     * Android 12 Bluetooth permissions after confirming SDK_INT >= S.
     */
    @SuppressLint("NewApi")
    BluetoothPermission(
        isRequired = BluetoothPermissionCheck,
        createIntent = BluetoothPermissionIntent,
        isSkippable = true
    ),
    BluetoothEnable(
        isRequired = BluetoothEnableCheck,
        createIntent = BluetoothEnableIntent,
        isSkippable = true
    ),
    LocationPermission(
        isRequired = LocationPermissionCheck,
        createIntent = LocationPermissionIntent,
        isSkippable = true
    ),
    NotificationPermission(
        isRequired = NotificationPermissionCheck,
        createIntent = NotificationPermissionIntent,
        isSkippable = true
    ),
    PairingIntro(
        isRequired = PairingIntroCheck,
        createIntent = PairingIntroIntent,
        isSkippable = true
    ),
    PairingSearch(
        isRequired = PairingSearchCheck,
        createIntent = PairingSearchIntent,
        isSkippable = true
    ),
    PairingFinished(
        isRequired = PairingFinishedCheck,
        createIntent = PairingFinishedIntent,
        isSkippable = false
    ),
    ConfigureEarbuds(
        isRequired = ConfigureCheck,
        createIntent = ConfigureIntent,
        isSkippable = true
    ),
    GoToHome(
        isRequired = GoToHomeCheck,
        createIntent = HomeIntent,
        isSkippable = false
    );

    /**
     * Required only in the fixed flow or when the caller passes PairingFinished as the current
     * step. For example, with fixedFlow false and current step PairingSearch the result is false,
     * and with current step PairingFinished it is true.
     */
    object ConfigureCheck : (OnboardingStep, Boolean) -> Boolean {
        override fun invoke(currentStep: OnboardingStep, fixedFlow: Boolean): Boolean {
            return fixedFlow || currentStep == PairingFinished
        }
    }

    object ConfigureIntent : (Context, ArrayList<OnboardingStep>, Boolean) -> Intent {
        override fun invoke(
            context: Context,
            remainingOnboardingSteps: ArrayList<OnboardingStep>,
            isFixedFlow: Boolean
        ): Intent {
            // filter drops every occurrence of this step, including duplicates, so the next
            // activity cannot be routed back to this same screen. toCollection(ArrayList()) gives
            // a static ArrayList type, so putExtra stores it through the Serializable overload,
            // which enum values support.
            val cleanedSteps = remainingOnboardingSteps.filter { it != ConfigureEarbuds }
                .toCollection(ArrayList())
            return Intent(context, OnboardingConfigureActivity::class.java).apply {
                // The extra keys "remaining_onboarding_steps" and "is_fixed_flow" are written as
                // literals in every factory, so renaming one means changing all of them.
                putExtra("remaining_onboarding_steps", cleanedSteps)
                putExtra("is_fixed_flow", isFixedFlow)
            }
        }
    }

    /**
     * Always true, so any flow list that reaches GoToHome always ends on the home screen.
     */
    object GoToHomeCheck : (OnboardingStep, Boolean) -> Boolean {
        override fun invoke(currentStep: OnboardingStep, fixedFlow: Boolean): Boolean = true
    }

    /**
     * Ignores both the remaining steps and the fixed-flow flag, because the home screen receives
     * no onboarding extras.
     */
    object HomeIntent : (Context, ArrayList<OnboardingStep>, Boolean) -> Intent {
        override fun invoke(
            context: Context,
            remainingOnboardingSteps: ArrayList<OnboardingStep>,
            isFixedFlow: Boolean
        ): Intent =
            Intent(context, HomeActivity::class.java).apply {
                // OR-ing keeps any flags already on the Intent. With CLEAR_TOP, if HomeActivity is
                // already in the task, the activities above it are finished instead of stacking a
                // second copy.
                flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
    }

    /**
     * Always required, even outside the fixed flow and whatever the stored state.
     */
    object IntroCheck : (OnboardingStep, Boolean) -> Boolean {
        override fun invoke(currentStep: OnboardingStep, fixedFlow: Boolean): Boolean = true
    }

    object IntroIntent : (Context, ArrayList<OnboardingStep>, Boolean) -> Intent {
        override fun invoke(
            context: Context,
            remainingOnboardingSteps: ArrayList<OnboardingStep>,
            isFixedFlow: Boolean
        ): Intent {
            val cleanedSteps = remainingOnboardingSteps.filter { it != Intro }
                .toCollection(ArrayList())
            return Intent(context, OnboardingIntroActivity::class.java).apply {
                putExtra("remaining_onboarding_steps", cleanedSteps)
                putExtra("is_fixed_flow", isFixedFlow)
            }
        }
    }

    object DataCollectionCheck :
        (OnboardingStep, Boolean) -> Boolean {
        /**
         * Any case that fails the condition below returns true: the fixed flow, a stored choice of
         * AccessState.Unknown, or a missing license version.
         */
        override fun invoke(currentStep: OnboardingStep, fixedFlow: Boolean): Boolean {
            // Shown again while no choice is stored or the stored license version is outdated
            if (!fixedFlow && SettingsPrefs.getDataCollectionPreference() != AccessState.Unknown &&
                SettingsPrefs.getLicenseVersion() != null
            ) {
                // getLicenseVersion is read a second time here. The !! relies on it still
                // returning the non-null value checked in the condition above.
                val version = SettingsPrefs.getLicenseVersion()!!
                // Re-shows the screen only when the accepted version is older than the current
                // legal version. For example, stored 2 against current 3 gives true, and stored 3
                // against current 3 gives false.
                return version < LegalRepositoryHolder.legalDao.version
            }
            return true
        }
    }

    object DataCollectionIntent : (Context, ArrayList<OnboardingStep>, Boolean) -> Intent {
        override fun invoke(
            context: Context,
            remainingOnboardingSteps: ArrayList<OnboardingStep>,
            isFixedFlow: Boolean
        ): Intent {
            val cleanedSteps = remainingOnboardingSteps.filter { it != DataCollection }
                .toCollection(ArrayList())
            return Intent(context, OnboardingDataCollectionActivity::class.java).apply {
                putExtra("remaining_onboarding_steps", cleanedSteps)
                putExtra("is_fixed_flow", isFixedFlow)
            }
        }
    }

    /**
     * Outside the fixed flow, the screen shows only for a signed-out user who has not skipped
     * login. The LOGIN_SKIPPED flag defaults to false when absent, so a fresh install with no
     * session gets true, and a signed-out user with the flag set gets false.
     */
    object LoginCheck : (OnboardingStep, Boolean) -> Boolean {
        override fun invoke(currentStep: OnboardingStep, fixedFlow: Boolean): Boolean =
            fixedFlow || (!AuthRepository.session.isUserSignedIn() &&
                    !SettingsPrefs.prefs.getBoolean("com.sennheiser.tvclear.prefs.LOGIN_SKIPPED", false))

    }

    object LoginIntent : (Context, ArrayList<OnboardingStep>, Boolean) -> Intent {
        override fun invoke(
            context: Context,
            remainingOnboardingSteps: ArrayList<OnboardingStep>,
            isFixedFlow: Boolean
        ): Intent {
            val cleanedSteps = remainingOnboardingSteps.filter { it != Login }
                .toCollection(ArrayList())
            return Intent(context, AccountBenefitsActivity::class.java).apply {
                putExtra("remaining_onboarding_steps", cleanedSteps)
                putExtra("is_fixed_flow", isFixedFlow)
            }
        }
    }

    /**
     * The null-safe chain compared with == false is true only when an adapter exists and is
     * disabled. A missing BluetoothManager or adapter yields null, which is not false, so the step
     * is skipped outside the fixed flow.
     */
    object BluetoothEnableCheck :
        (OnboardingStep, Boolean) -> Boolean {
        override fun invoke(currentStep: OnboardingStep, fixedFlow: Boolean): Boolean =
            fixedFlow || BaseApp.instance.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == false
    }

    object BluetoothEnableIntent : (Context, ArrayList<OnboardingStep>, Boolean) -> Intent {
        override fun invoke(
            context: Context,
            remainingOnboardingSteps: ArrayList<OnboardingStep>,
            isFixedFlow: Boolean
        ): Intent {
            val cleanedSteps = remainingOnboardingSteps.filter { it != BluetoothEnable }
                .toCollection(ArrayList())
            return Intent(context, OnboardingBluetoothEnableActivity::class.java).apply {
                putExtra("remaining_onboarding_steps", cleanedSteps)
                putExtra("is_fixed_flow", isFixedFlow)
            }
        }
    }

    /**
     * The SDK test is ANDed outside the fixed-flow test, so below Android 12 (S) this step is
     * never required, not even in the fixed flow. On S and later, missing either BLUETOOTH_CONNECT
     * or BLUETOOTH_SCAN is enough to require it.
     */
    object BluetoothPermissionCheck :
        (OnboardingStep, Boolean) -> Boolean {
        override fun invoke(currentStep: OnboardingStep, fixedFlow: Boolean): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    (fixedFlow || ContextCompat.checkSelfPermission(
                        BaseApp.instance,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(
                                BaseApp.instance,
                                Manifest.permission.BLUETOOTH_SCAN
                            ) != PackageManager.PERMISSION_GRANTED)
    }

    object BluetoothPermissionIntent : (Context, ArrayList<OnboardingStep>, Boolean) -> Intent {
        override fun invoke(
            context: Context,
            remainingOnboardingSteps: ArrayList<OnboardingStep>,
            isFixedFlow: Boolean
        ): Intent {
            val cleanedSteps = remainingOnboardingSteps.filter { it != BluetoothPermission }
                .toCollection(ArrayList())
            return Intent(context, OnboardingBluetoothPermissionActivity::class.java).apply {
                putExtra("remaining_onboarding_steps", cleanedSteps)
                putExtra("is_fixed_flow", isFixedFlow)
            }
        }
    }

    /**
     * Applies only below Android 12 and ignores fixedFlow. Missing fine-location permission
     * requires it on any such version. On Q and later, a disabled GPS provider also requires it,
     * so API 30 with permission granted and GPS off gives true, while API 28 in the same state
     * gives false.
     */
    object LocationPermissionCheck :
        (OnboardingStep, Boolean) -> Boolean {
        override fun invoke(currentStep: OnboardingStep, fixedFlow: Boolean): Boolean =
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) &&
                    (ContextCompat.checkSelfPermission(
                        BaseApp.instance,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED ||
                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                                    !BaseApp.instance
                                        .getSystemService(LocationManager::class.java)!!
                                        .isProviderEnabled(LocationManager.GPS_PROVIDER)))
    }

    /**
     * Same pattern as the other factories: it removes LocationPermission from the queue and
     * forwards the rest with the fixed-flow flag.
     */
    object LocationPermissionIntent : (Context, ArrayList<OnboardingStep>, Boolean) -> Intent {
        override fun invoke(
            context: Context,
            remainingOnboardingSteps: ArrayList<OnboardingStep>,
            isFixedFlow: Boolean
        ): Intent {
            val cleanedSteps =
                remainingOnboardingSteps.filter { it != LocationPermission }.toCollection(
                    ArrayList()
                )
            return Intent(context, OnboardingLocationPermissionActivity::class.java).apply {
                putExtra("remaining_onboarding_steps", cleanedSteps)
                putExtra("is_fixed_flow", isFixedFlow)
            }
        }
    }

    /**
     * Applies only from Android 13 (TIRAMISU), where POST_NOTIFICATIONS is a runtime permission,
     * and ignores fixedFlow. Once the NOTIFICATION_PERMISSION_REQUESTED flag is stored, the step
     * stays false even if the permission was never granted.
     */
    object NotificationPermissionCheck :
        (OnboardingStep, Boolean) -> Boolean {
        override fun invoke(currentStep: OnboardingStep, fixedFlow: Boolean): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    !SettingsPrefs.prefs.getBoolean(
                        "com.sennheiser.tvclear.prefs.NOTIFICATION_PERMISSION_REQUESTED",
                        false
                    ) &&
                    BaseApp.instance
                        .checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Removes NotificationPermission from the queue before launching its screen, matching the
     * other factories.
     */
    object NotificationPermissionIntent : (Context, ArrayList<OnboardingStep>, Boolean) -> Intent {
        override fun invoke(
            context: Context,
            remainingOnboardingSteps: ArrayList<OnboardingStep>,
            isFixedFlow: Boolean
        ): Intent {
            val cleanedSteps =
                remainingOnboardingSteps.filter { it != NotificationPermission }.toCollection(
                    ArrayList()
                )
            return Intent(context, OnboardingNotificationPermissionActivity::class.java).apply {
                putExtra("remaining_onboarding_steps", cleanedSteps)
                putExtra("is_fixed_flow", isFixedFlow)
            }
        }
    }

    /**
     * Required in the fixed flow or when productDao.count() is zero or less, that is, when no
     * product is stored yet.
     */
    object PairingIntroCheck :
        (OnboardingStep, Boolean) -> Boolean {
        override fun invoke(currentStep: OnboardingStep, fixedFlow: Boolean): Boolean =
            fixedFlow || productDao.count() <= 0
    }

    object PairingIntroIntent : (Context, ArrayList<OnboardingStep>, Boolean) -> Intent {
        override fun invoke(
            context: Context,
            remainingOnboardingSteps: ArrayList<OnboardingStep>,
            isFixedFlow: Boolean
        ): Intent {
            val cleanedSteps = remainingOnboardingSteps.filter { it != PairingIntro }
                .toCollection(ArrayList())
            return Intent(context, OnboardingPairingIntroActivity::class.java).apply {
                putExtra("remaining_onboarding_steps", cleanedSteps)
                putExtra("is_fixed_flow", isFixedFlow)
            }
        }
    }

    /**
     * Uses the same condition as PairingIntroCheck, so outside the fixed flow the intro and search
     * screens are either both shown or both skipped.
     */
    object PairingSearchCheck :
        (OnboardingStep, Boolean) -> Boolean {
        override fun invoke(currentStep: OnboardingStep, fixedFlow: Boolean): Boolean =
            fixedFlow || productDao.count() <= 0
    }

    object PairingSearchIntent : (Context, ArrayList<OnboardingStep>, Boolean) -> Intent {
        override fun invoke(
            context: Context,
            remainingOnboardingSteps: ArrayList<OnboardingStep>,
            isFixedFlow: Boolean
        ): Intent {
            val cleanedSteps = remainingOnboardingSteps.filter { it != PairingSearch }
                .toCollection(ArrayList())
            return Intent(context, OnboardingPairingSearchActivity::class.java).apply {
                putExtra("remaining_onboarding_steps", cleanedSteps)
                putExtra("is_fixed_flow", isFixedFlow)
            }
        }
    }

    /**
     * Always true, so in the pairing flow PairingFinished is reached even when the intro and
     * search steps were skipped because a product already exists.
     */
    object PairingFinishedCheck :
        (OnboardingStep, Boolean) -> Boolean {
        override fun invoke(currentStep: OnboardingStep, fixedFlow: Boolean): Boolean = true
    }

    object PairingFinishedIntent : (Context, ArrayList<OnboardingStep>, Boolean) -> Intent {
        override fun invoke(
            context: Context,
            remainingOnboardingSteps: ArrayList<OnboardingStep>,
            isFixedFlow: Boolean
        ): Intent {
            val cleanedSteps = remainingOnboardingSteps.filter { it != PairingFinished }
                .toCollection(ArrayList())
            return Intent(context, OnboardingPairingFinishedActivity::class.java).apply {
                putExtra("remaining_onboarding_steps", cleanedSteps)
                putExtra("is_fixed_flow", isFixedFlow)
            }
        }
    }

    // Ordered step lists for the sign-in flow and the pairing flow
    object OnboardingFlows {

        /**
         * A getter rather than a stored value, so each access builds a new list and a caller
         * mutating it does not change later reads. Intro is not part of this sequence.
         */
        val login
            get() = arrayListOf(
                Login,
                DataCollection,
                BluetoothPermission,
                BluetoothEnable,
                LocationPermission,
                GoToHome
            )

        /**
         * The trailing comma is allowed by Kotlin and changes nothing. ConfigureEarbuds follows
         * PairingFinished here, which is the current step that lets ConfigureCheck return true
         * outside the fixed flow.
         */
        val pairing
            get() = arrayListOf(
                PairingIntro,
                PairingSearch,
                PairingFinished,
                ConfigureEarbuds,
                GoToHome,
            )
    }
}
