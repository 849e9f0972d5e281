/*
 * Constructs GetQueueStatusListAdapter from a FragmentManager, an AccountManager and a Context.
 * get() forwards the stored providers to provideInstance, which resolves each one and calls the
 * constructor. create() builds the factory from providers, and newGetQueueStatusListAdapter takes
 * values that are already resolved.
 */
package com.oblevel.queqmedfin.main.getStatusQueueList;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.oblevel.queqmedfin.login.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds GetQueueStatusListAdapter. Its QueueManagerScope comes from the DoubleCheck wrapper in the
 * subcomponent, not from this class.
 */
public final class GetQueueStatusListAdapter_Factory implements Factory<GetQueueStatusListAdapter> {
  /**
   * The adapter receives whichever FragmentManager this provider yields; the binding that supplies
   * the provider decides which manager that is.
   */
  private final Provider<FragmentManager> mSupportFragmentManagerProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<Context> contextProvider;

  public GetQueueStatusListAdapter_Factory(
      Provider<FragmentManager> mSupportFragmentManagerProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> contextProvider) {
    this.mSupportFragmentManagerProvider = mSupportFragmentManagerProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetQueueStatusListAdapter get() {
    return provideInstance(
        mSupportFragmentManagerProvider, mAccountManagerProvider, contextProvider);
  }

  /**
   * Resolves the providers in the constructor's order: fragment manager, then account manager,
   * then context. If the constructor's parameters are reordered, this call and
   * newGetQueueStatusListAdapter must change with them.
   */
  public static GetQueueStatusListAdapter provideInstance(
      Provider<FragmentManager> mSupportFragmentManagerProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> contextProvider) {
    return new GetQueueStatusListAdapter(
        mSupportFragmentManagerProvider.get(),
        mAccountManagerProvider.get(),
        contextProvider.get());
  }

  public static GetQueueStatusListAdapter_Factory create(
      Provider<FragmentManager> mSupportFragmentManagerProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<Context> contextProvider) {
    return new GetQueueStatusListAdapter_Factory(
        mSupportFragmentManagerProvider, mAccountManagerProvider, contextProvider);
  }

  /**
   * For dependencies that are already resolved; no provider lookup happens here.
   */
  public static GetQueueStatusListAdapter newGetQueueStatusListAdapter(
      FragmentManager mSupportFragmentManager, AccountManager mAccountManager, Context context) {
    return new GetQueueStatusListAdapter(mSupportFragmentManager, mAccountManager, context);
  }
}
