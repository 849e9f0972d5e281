/*
 * Fills four fields of an already constructed ConfirmSendQueueMedicineProvidingFragment: the
 * status-selection view model, the main activity, a context and the scan-QR repository.
 * injectMembers() resolves each provider and passes the value to a static method that writes the
 * field directly. Those static methods can also be called one by one with ready values. Nothing
 * here checks for null, so a null from a provider lands in the field as is.
 */
package com.oblevel.queqmedfin.main.updateStatusQueue;

import android.content.Context;

import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel;
import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ConfirmSendQueueMedicineProvidingFragment's four injected fields. The fields are assigned
 * directly, so they must stay non-private and keep these types.
 */
public final class ConfirmSendQueueMedicineProvidingFragment_MembersInjector implements MembersInjector<ConfirmSendQueueMedicineProvidingFragment> {
  private final Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider;

  private final Provider<ActivityMain> mActivityMainProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<ScanQRRepository> mScanQRRepositoryProvider;

  public ConfirmSendQueueMedicineProvidingFragment_MembersInjector(
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider,
      Provider<ActivityMain> mActivityMainProvider,
      Provider<Context> mContextProvider,
      Provider<ScanQRRepository> mScanQRRepositoryProvider) {
    this.mQueueSelectStatusViewModelProvider = mQueueSelectStatusViewModelProvider;
    this.mActivityMainProvider = mActivityMainProvider;
    this.mContextProvider = mContextProvider;
    this.mScanQRRepositoryProvider = mScanQRRepositoryProvider;
  }

  /**
   * Returns the interface type, so callers see only injectMembers(); the providers are stored, not
   * resolved.
   */
  public static MembersInjector<ConfirmSendQueueMedicineProvidingFragment> create(
      Provider<QueueSelectStatusViewModel> mQueueSelectStatusViewModelProvider,
      Provider<ActivityMain> mActivityMainProvider,
      Provider<Context> mContextProvider,
      Provider<ScanQRRepository> mScanQRRepositoryProvider) {
    return new ConfirmSendQueueMedicineProvidingFragment_MembersInjector(
        mQueueSelectStatusViewModelProvider,
        mActivityMainProvider,
        mContextProvider,
        mScanQRRepositoryProvider);
  }

  @Override
  public void injectMembers(ConfirmSendQueueMedicineProvidingFragment instance) {
    // Each provider's get() is called once per injection, so injecting the same fragment again
    // replaces every field with fresh provider results.
    injectMQueueSelectStatusViewModel(instance, mQueueSelectStatusViewModelProvider.get());
    injectMActivityMain(instance, mActivityMainProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectMScanQRRepository(instance, mScanQRRepositoryProvider.get());
  }

  public static void injectMQueueSelectStatusViewModel(
      ConfirmSendQueueMedicineProvidingFragment instance,
      QueueSelectStatusViewModel mQueueSelectStatusViewModel) {
    // Plain field write with no setter on the fragment, so anything the fragment must do with the
    // value has to happen after injection.
    instance.mQueueSelectStatusViewModel = mQueueSelectStatusViewModel;
  }

  public static void injectMActivityMain(
      ConfirmSendQueueMedicineProvidingFragment instance, ActivityMain mActivityMain) {
    instance.mActivityMain = mActivityMain;
  }

  public static void injectMContext(
      ConfirmSendQueueMedicineProvidingFragment instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMScanQRRepository(
      ConfirmSendQueueMedicineProvidingFragment instance, ScanQRRepository mScanQRRepository) {
    instance.mScanQRRepository = mScanQRRepository;
  }
}
