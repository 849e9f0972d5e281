/*
 * Gives ConfirmReceiveMedicineFragment its ScanQRRepository. The provider is stored at
 * construction, and injectMembers reads one value from it and passes that value to
 * injectMScanQRRepository.
 */
package com.oblevel.queqmedfin.main;

import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ConfirmReceiveMedicineFragment's ScanQRRepository. The field is assigned directly, so it
 * must stay non-private and keep this type.
 */
public final class ConfirmReceiveMedicineFragment_MembersInjector implements MembersInjector<ConfirmReceiveMedicineFragment> {
  private final Provider<ScanQRRepository> mScanQRRepositoryProvider;

  public ConfirmReceiveMedicineFragment_MembersInjector(
      Provider<ScanQRRepository> mScanQRRepositoryProvider) {
    this.mScanQRRepositoryProvider = mScanQRRepositoryProvider;
  }

  public static MembersInjector<ConfirmReceiveMedicineFragment> create(
      Provider<ScanQRRepository> mScanQRRepositoryProvider) {
    return new ConfirmReceiveMedicineFragment_MembersInjector(mScanQRRepositoryProvider);
  }

  @Override
  public void injectMembers(ConfirmReceiveMedicineFragment instance) {
    // The provider is consulted once per injection, so injecting a new fragment instance asks it
    // again.
    injectMScanQRRepository(instance, mScanQRRepositoryProvider.get());
  }

  public static void injectMScanQRRepository(
      ConfirmReceiveMedicineFragment instance, ScanQRRepository mScanQRRepository) {
    // There is no null check; whatever value is passed is stored, and the old value is replaced.
    instance.mScanQRRepository = mScanQRRepository;
  }
}
