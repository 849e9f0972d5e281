/*
 * Lets Dagger Android inject QueueConfirmFragment. The fragment's class is the map key, and
 * QueueConfirmFragmentSubcomponent.Builder is the factory that seeds a new subcomponent with the
 * fragment instance and injects it. The subcomponent adds no modules or scope, so everything it
 * injects comes from its parent component.
 */
package com.oblevel.queqmedfin.app;

import androidx.fragment.app.Fragment;

import com.oblevel.queqmedfin.main.dialog.QueueConfirmFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindFragmentsForMainModule_ContributeQueueConfirmFragment.QueueConfirmFragmentSubcomponent.class)
public abstract class BindFragmentsForMainModule_ContributeQueueConfirmFragment {
  private BindFragmentsForMainModule_ContributeQueueConfirmFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(QueueConfirmFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      QueueConfirmFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface QueueConfirmFragmentSubcomponent
      extends AndroidInjector<QueueConfirmFragment> {
    @Subcomponent.Builder
    public abstract class Builder
        extends AndroidInjector.Builder<QueueConfirmFragment> {}
  }
}
