/*
 * Maps QueueSelectStatusFragment to QueueSelectStatusFragmentSubcomponent.Builder in the fragment
 * injector map. Like the subcomponents for FragmentQueueManager and HistoryQueueFragment, it
 * installs QueueManagerModule under QueueManagerScope. A scope lasts as long as its subcomponent,
 * so each injection of this fragment builds its own scoped objects rather than reusing those of a
 * queue manager fragment on screen.
 */
package com.oblevel.queqmedfin.app;

import androidx.fragment.app.Fragment;

import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment;
import com.oblevel.queqmedfin.main.queueManager.QueueManagerModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindFragmentsForMainModule_ContributeQueueSelectStatusFragment.QueueSelectStatusFragmentSubcomponent.class)
public abstract class BindFragmentsForMainModule_ContributeQueueSelectStatusFragment {
  private BindFragmentsForMainModule_ContributeQueueSelectStatusFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(QueueSelectStatusFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      QueueSelectStatusFragmentSubcomponent.Builder builder);

  @QueueManagerScope
  @Subcomponent(modules = QueueManagerModule.class)
  public interface QueueSelectStatusFragmentSubcomponent
      extends AndroidInjector<QueueSelectStatusFragment> {
    @Subcomponent.Builder
    public abstract class Builder
        extends AndroidInjector.Builder<QueueSelectStatusFragment> {}
  }
}
