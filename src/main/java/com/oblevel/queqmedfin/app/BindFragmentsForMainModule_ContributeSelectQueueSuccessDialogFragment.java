/*
 * Registers SelectQueueSuccessDialogFragment under its FragmentKey and binds it to the Builder of
 * SelectQueueSuccessDialogFragmentSubcomponent. Dagger Android uses that Builder to build the
 * subcomponent and inject the dialog fragment. The subcomponent declares no modules and no scope,
 * so its bindings come from the parent.
 */
package com.oblevel.queqmedfin.app;

import androidx.fragment.app.Fragment;

import com.oblevel.queqmedfin.main.dialog.SelectQueueSuccessDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindFragmentsForMainModule_ContributeSelectQueueSuccessDialogFragment.SelectQueueSuccessDialogFragmentSubcomponent.class)
public abstract class BindFragmentsForMainModule_ContributeSelectQueueSuccessDialogFragment {
  private BindFragmentsForMainModule_ContributeSelectQueueSuccessDialogFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SelectQueueSuccessDialogFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SelectQueueSuccessDialogFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SelectQueueSuccessDialogFragmentSubcomponent
      extends AndroidInjector<SelectQueueSuccessDialogFragment> {
    @Subcomponent.Builder
    public abstract class Builder
        extends AndroidInjector.Builder<SelectQueueSuccessDialogFragment> {}
  }
}
