/*
 * Sets the Gson and Application fields on a MessageListModel that already exists. injectMembers
 * reads one value from each held provider per call and passes it to the matching static setter,
 * Gson first, and the setters also work alone.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MessageListModelMembersInjector
    implements MembersInjector<MessageListModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MessageListModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<MessageListModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new MessageListModelMembersInjector(gsonProvider, applicationProvider);
  }

  /**
   * Assigns the field directly with no null check, so the field has to be visible from this
   * package and a null is kept as given.
   */
  public static void setApplication(MessageListModel instance, Application application) {
    instance.application = application;
  }

  public static void setGson(MessageListModel instance, Gson gson) {
    instance.gson = gson;
  }

  @Override
  public void injectMembers(MessageListModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }
}
