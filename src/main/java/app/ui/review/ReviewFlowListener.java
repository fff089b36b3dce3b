/*
 * Handles completion of a task whose result is cast to b7.a_2. On success it logs analytics event
 * 66 and then picks a flow task based on the result's b(). It either takes the task from
 * v5.j_2.e(null), or starts PlayCoreDialogWrapperActivity with a result receiver tied to a new
 * completion source, whose field a becomes the flow task. onFinish is then attached to that task
 * through a TaskFinishListener; on failure task.h() goes to th.a_2.a.d and onFinish is invoked
 * directly.
 */
package app.ui.review;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import app.analytics.AnalyticsLogger;
import function.Function0;
import listeners.TaskFinishListener;
import v5.OnCompleteListener;
import v5.Task;
import v5.w_2;

public final class ReviewFlowListener implements OnCompleteListener {
    public final b7.b_2 reviewManager;
    public final Activity activityContext;
    public final Function0 onFinish;

    @Override
    public final void onComplete(Task task) {
        b7.b_2 reviewManager = this.reviewManager;
        Activity activityContext = this.activityContext;
        Function0 onFinish = this.onFinish;
        if (task.m()) {
            b7.a_2 reviewInfo = (b7.a_2) task.i();
            AnalyticsLogger.logEvent(66, null);
            b7.f_2 managerImpl = (b7.f_2) reviewManager;
            w_2 reviewFlow;
            if (reviewInfo.b()) {
                reviewFlow = v5.j_2.e(null);
            } else {
                // Launches the in-app review dialog through the Play Core wrapper activity
                Intent intent = new Intent(activityContext, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                // Passes the caller's current system UI visibility bits, so the wrapper activity
                // receives them as window_flags.
                intent.putExtra("window_flags", activityContext.getWindow().getDecorView().getWindowSystemUiVisibility());
                v5.h_2 completionSource = new v5.h_2<>();
                intent.putExtra("result_receiver", new b7.e_2(managerImpl.b, completionSource));
                activityContext.startActivity(intent);
                reviewFlow = completionSource.a;
            }
            reviewFlow.b(new TaskFinishListener(1, onFinish));
        } else {
            th.a_2.a.d(task.h());
            onFinish.invoke();
        }
    }

    public ReviewFlowListener(b7.f_2 reviewManager, Activity activityContext, Function0 onFinish) {
        this.reviewManager = reviewManager;
        this.activityContext = activityContext;
        this.onFinish = onFinish;
    }
}
