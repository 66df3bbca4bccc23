package com.solrovio.turkiye.FCM;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import work.Constraints;
import work.ConstraintsBuilder;
import work.OneTimeRequestBuilder;
import work.Request;
import work.RequestBuilder;

import scheduler.WorkScheduler;

public class FCMBootCompletedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        ConstraintsBuilder constraintsBuilder = new ConstraintsBuilder();
        constraintsBuilder.requiredNetworkType = 2;
        Constraints constraints = constraintsBuilder.build();
        RequestBuilder requestBuilder = new OneTimeRequestBuilder(FCMRegistrationWorker.class);
        requestBuilder.workSpec.constraints = constraints;
        Request workRequest = requestBuilder.build();

        WorkScheduler
                .getInstance(context)
                .enqueue(Collections.singletonList(workRequest));
    }
}
