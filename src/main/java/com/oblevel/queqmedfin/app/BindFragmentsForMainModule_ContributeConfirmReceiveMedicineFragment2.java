/*
 * Binds the class key of ConfirmReceiveMedicineFragment2 to the Builder of its own subcomponent in
 * the fragment-keyed injector map. Each injection of that fragment creates a new
 * ConfirmReceiveMedicineFragment2Subcomponent and injects it. The subcomponent has no modules or
 * scope, so every dependency comes from the parent component that includes this module.
 */
package com.oblevel.queqmedfin.app;

import androidx.fragment.app.Fragment;

import com.oblevel.queqmedfin.main.ConfirmReceiveMedicineFragment2;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment2.ConfirmReceiveMedicineFragment2Subcomponent.class)
public abstract class BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment2 {
  private BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment2() {}

  @Binds
  @IntoMap
  @FragmentKey(ConfirmReceiveMedicineFragment2.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ConfirmReceiveMedicineFragment2Subcomponent.Builder builder);

  @Subcomponent
  public interface ConfirmReceiveMedicineFragment2Subcomponent
      extends AndroidInjector<ConfirmReceiveMedicineFragment2> {
    @Subcomponent.Builder
    public abstract class Builder
        extends AndroidInjector.Builder<ConfirmReceiveMedicineFragment2> {}
  }
}
