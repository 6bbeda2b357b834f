/*
 * @Binds makes Dagger supply HelpAndFeedbackModel wherever
 * FeedbackHistoryContract.FeedbackHistoryModel is requested, so that class must itself be
 * injectable.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.FeedbackHistoryContract;
import com.taltalio.healthxicheng.mvp.model.HelpAndFeedbackModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HelpAndFeedbackModule {
    @Binds
    abstract FeedbackHistoryContract.FeedbackHistoryModel bindView(HelpAndFeedbackModel helpAndFeedbackModel);
}
