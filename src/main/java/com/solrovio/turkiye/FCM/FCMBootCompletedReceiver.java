/*
 * Every broadcast this receiver gets queues a one-time FCMRegistrationWorker run that WorkManager
 * holds until a network connection is available. The intent's action is never checked.
 */
package com.solrovio.turkiye.FCM;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class FCMBootCompletedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(FCMRegistrationWorker.class);
        requestBuilder.setConstraints(constraints);
        OneTimeWorkRequest workRequest = requestBuilder.build();

        // Each call enqueues a new independent request, and nothing here merges repeated
        // broadcasts, so several deliveries lead to several registration runs.
        WorkManager
                .getInstance(context)
                .enqueue(Collections.singletonList(workRequest));
    }
}
