/*
 * Sets the package-private factory field on an IntroActivity.
 */
package com.britetro.foxiptv.ui.intro;

import factory.ViewModelFactory;

public final class IntroMembersInjector {
  public static void injectFactory(IntroActivity instance, ViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
