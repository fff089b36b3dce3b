/*
 * Gives several screens one back-button click listener. The index chosen at construction decides
 * which activity type the stored BaseActivity is cast to and how that screen leaves. Indices 0 and
 * 2, and every value that matches no case, call onBackPressed; index 1 finishes with a backward
 * slide.
 */
package app.ui.navigation;

import android.view.View;

import com.galvemex.sennheiser.tvclear.ui.helpcenter.HelpTopicActivity;
import com.galvemex.sennheiser.tvclear.ui.onboarding.bluetoothenable.OnboardingBluetoothEnableActivity;
import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.legalcontent.LegalContentActivity;
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.finished.OnboardingPairingFinishedActivity;

import app.setup.TransitionAnimation;
import app.ui.base.BaseActivity;

// 定义一个点击监听器，用于处理返回按钮的点击事件
public final class BackButtonClickListener implements View.OnClickListener {
    /**
     * Must match the activity's concrete type, because the cast in onClick throws
     * ClassCastException otherwise, for example index 0 given an onboarding activity.
     */
    public final int index; // 定义一个索引字段
    public final BaseActivity activity; // 定义一个基础活动对象

    public BackButtonClickListener(BaseActivity baseActivity, int i) {
        this.index = i; // 初始化索引字段
        this.activity = baseActivity; // 初始化基础活动对象
    }

    @Override // 重写 onClick 方法
    public final void onClick(View view) {
        int i = this.index; // 获取索引字段的值
        // Any index other than 0, 1 or 2, such as 3 or -1, falls to the default branch.
        switch (i) {
            case 0:
                // 如果索引为 0，则执行以下代码
                HelpTopicActivity helpTopicActivity = (HelpTopicActivity) activity; // 强制类型转换为 HelpTopicActivity
                helpTopicActivity.onBackPressed(); // 调用基础活动对象的 onBackPressed 方法
                return;
            case 1:
                // 如果索引为 1，则执行以下代码
                OnboardingBluetoothEnableActivity onboardingBluetoothEnableActivity = (OnboardingBluetoothEnableActivity) activity; // 强制类型转换为 OnboardingBluetoothEnableActivity
                // This branch closes the screen through finishWithTransition with a backward
                // slide, instead of calling onBackPressed like the other branches.
                onboardingBluetoothEnableActivity.finishWithTransition(TransitionAnimation.SlideBackward); // 调用基础活动对象的 finishWithTransition 方法
                return;
            case 2:
                // 如果索引为 2，则执行以下代码
                LegalContentActivity legalContentActivity = (LegalContentActivity) activity; // 强制类型转换为 LegalContentActivity
                legalContentActivity.onBackPressed(); // 调用基础活动对象的 onBackPressed 方法
                return;
            default:
                // 其他索引，则执行以下代码
                OnboardingPairingFinishedActivity onboardingPairingFinishedActivity = (OnboardingPairingFinishedActivity) activity; // 强制类型转换为 OnboardingPairingFinishedActivity
                onboardingPairingFinishedActivity.onBackPressed(); // 调用基础活动对象的 onBackPressed 方法
                return;
        }
    }
}
