/*
 * Sets ConfirmReceiveMedicineFragment2's repository field. injectMembers fetches one
 * ScanQRRepository from the provider kept since construction and passes it to the static
 * injectMScanQRRepository.
 */
package com.oblevel.queqmedfin.main;

import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ConfirmReceiveMedicineFragment2's ScanQRRepository. The field is assigned directly, so it
 * must stay non-private and keep this type.
 */
public final class ConfirmReceiveMedicineFragment2_MembersInjector implements MembersInjector<ConfirmReceiveMedicineFragment2> {
  private final Provider<ScanQRRepository> mScanQRRepositoryProvider;

  public ConfirmReceiveMedicineFragment2_MembersInjector(
      Provider<ScanQRRepository> mScanQRRepositoryProvider) {
    this.mScanQRRepositoryProvider = mScanQRRepositoryProvider;
  }

  public static MembersInjector<ConfirmReceiveMedicineFragment2> create(
      Provider<ScanQRRepository> mScanQRRepositoryProvider) {
    return new ConfirmReceiveMedicineFragment2_MembersInjector(mScanQRRepositoryProvider);
  }

  @Override
  public void injectMembers(ConfirmReceiveMedicineFragment2 instance) {
    // The provider is asked again on every injectMembers call, so a recreated fragment gets
    // whatever the provider yields at that time.
    injectMScanQRRepository(instance, mScanQRRepositoryProvider.get());
  }

  public static void injectMScanQRRepository(
      ConfirmReceiveMedicineFragment2 instance, ScanQRRepository mScanQRRepository) {
    // This is a plain assignment with no null check; a null repository is stored as is.
    instance.mScanQRRepository = mScanQRRepository;
  }
}
