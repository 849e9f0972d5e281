/*
 * Hooks ConfirmSendQueueMedicineProvidingFragment into Dagger Android's fragment injection. The
 * IntoMap binding keys the fragment class to its subcomponent Builder. On injection, that Builder
 * receives the fragment instance, builds the subcomponent and injects the fragment. The
 * subcomponent is unscoped and has no modules, so any scoped binding it uses must belong to a
 * parent scope.
 */
package com.oblevel.queqmedfin.app;

import androidx.fragment.app.Fragment;

import com.oblevel.queqmedfin.main.updateStatusQueue.ConfirmSendQueueMedicineProvidingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindFragmentsForMainModule_ContributeConfirmSendQueueMedicineProvidingFragment.ConfirmSendQueueMedicineProvidingFragmentSubcomponent.class)
public abstract class BindFragmentsForMainModule_ContributeConfirmSendQueueMedicineProvidingFragment {
  private BindFragmentsForMainModule_ContributeConfirmSendQueueMedicineProvidingFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ConfirmSendQueueMedicineProvidingFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ConfirmSendQueueMedicineProvidingFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ConfirmSendQueueMedicineProvidingFragmentSubcomponent
      extends AndroidInjector<ConfirmSendQueueMedicineProvidingFragment> {
    @Subcomponent.Builder
    public abstract class Builder
        extends AndroidInjector.Builder<ConfirmSendQueueMedicineProvidingFragment> {}
  }
}
