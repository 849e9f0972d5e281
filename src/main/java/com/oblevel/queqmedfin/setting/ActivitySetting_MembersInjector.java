/*
 * Sets the view model factory on an ActivitySetting for Dagger. create wraps a provider, and
 * injectMembers fetches a factory from it and writes it into the activity's field.
 */
package com.oblevel.queqmedfin.setting;

import com.oblevel.queqmedfin.MedFinViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivitySetting_MembersInjector implements MembersInjector<ActivitySetting> {
    private final Provider<MedFinViewModelFactory> mViewModelFactoryProvider;

    public ActivitySetting_MembersInjector(Provider<MedFinViewModelFactory> mViewModelFactoryProvider) {
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ActivitySetting instance) {
        // Asks the provider on every injection, so whether activities share one factory depends on
        // the provider.
        injectMViewModelFactory(instance, mViewModelFactoryProvider.get());

    }

    public static MembersInjector<ActivitySetting> create(Provider<MedFinViewModelFactory> mViewModelFactoryProvider) {
        return new ActivitySetting_MembersInjector(mViewModelFactoryProvider);
    }

    /**
     * Static so the field can also be set directly with a ready factory, without going through a
     * provider.
     */
    public static void injectMViewModelFactory(ActivitySetting instance, MedFinViewModelFactory mViewModelFactory) {
        instance.mViewModelFactory = mViewModelFactory;
    }
}
