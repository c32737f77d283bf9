/*
 * Sets the package-private factory field on a LiveActivity.
 */
package com.britetro.foxiptv.ui.live;

import factory.ViewModelFactory;

public final class LiveMembersInjector {
  public static void injectFactory(LiveActivity instance, ViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
