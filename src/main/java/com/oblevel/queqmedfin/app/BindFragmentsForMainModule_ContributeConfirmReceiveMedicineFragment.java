/*
 * Registers ConfirmReceiveMedicineFragment in the fragment injector map by binding its FragmentKey
 * to ConfirmReceiveMedicineFragmentSubcomponent.Builder. The key type is the androidx Fragment, so
 * this entry serves the support-fragment injection path. The subcomponent adds no modules or scope
 * and resolves its dependencies from the component that installs this module.
 */
package com.oblevel.queqmedfin.app;

import androidx.fragment.app.Fragment;

import com.oblevel.queqmedfin.main.ConfirmReceiveMedicineFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment.ConfirmReceiveMedicineFragmentSubcomponent.class)
public abstract class BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment {
  private BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ConfirmReceiveMedicineFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ConfirmReceiveMedicineFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ConfirmReceiveMedicineFragmentSubcomponent
      extends AndroidInjector<ConfirmReceiveMedicineFragment> {
    @Subcomponent.Builder
    public abstract class Builder
        extends AndroidInjector.Builder<ConfirmReceiveMedicineFragment> {}
  }
}
