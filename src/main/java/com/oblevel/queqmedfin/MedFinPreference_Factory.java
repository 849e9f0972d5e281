/*
 * Dagger factory for MedFinPreference. get and provideInstance pull SharedPreferences from the
 * stored provider on every call and wrap it in a new MedFinPreference. newMedFinPreference takes
 * the preferences directly.
 */
package com.oblevel.queqmedfin;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedFinPreference_Factory implements Factory<MedFinPreference> {
  private final Provider<SharedPreferences> mPrefProvider;

  public MedFinPreference_Factory(Provider<SharedPreferences> mPrefProvider) {
    this.mPrefProvider = mPrefProvider;
  }

  @Override
  public MedFinPreference get() {
    return provideInstance(mPrefProvider);
  }

  public static MedFinPreference provideInstance(Provider<SharedPreferences> mPrefProvider) {
    // Every call builds a separate MedFinPreference.
    return new MedFinPreference(mPrefProvider.get());
  }

  public static MedFinPreference_Factory create(Provider<SharedPreferences> mPrefProvider) {
    return new MedFinPreference_Factory(mPrefProvider);
  }

  public static MedFinPreference newMedFinPreference(SharedPreferences mPref) {
    return new MedFinPreference(mPref);
  }
}
