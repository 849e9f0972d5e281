/*
 * Registers FragmentScanQR for injection by mapping its class key to
 * FragmentScanQRSubcomponent.Builder. The subcomponent installs no modules but carries
 * ScanQRScope. Any binding annotated with that scope is therefore held once per subcomponent,
 * which is once per injected FragmentScanQR.
 */
package com.oblevel.queqmedfin.app;

import androidx.fragment.app.Fragment;

import com.oblevel.queqmedfin.main.scanQR.FragmentScanQR;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindFragmentsForMainModule_ContributeFragmentScanQR.FragmentScanQRSubcomponent.class)
public abstract class BindFragmentsForMainModule_ContributeFragmentScanQR {
  private BindFragmentsForMainModule_ContributeFragmentScanQR() {}

  @Binds
  @IntoMap
  @FragmentKey(FragmentScanQR.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      FragmentScanQRSubcomponent.Builder builder);

  @ScanQRScope
  @Subcomponent
  public interface FragmentScanQRSubcomponent extends AndroidInjector<FragmentScanQR> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<FragmentScanQR> {}
  }
}
