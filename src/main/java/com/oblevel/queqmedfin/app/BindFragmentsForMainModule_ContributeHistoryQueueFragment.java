/*
 * Maps HistoryQueueFragment to HistoryQueueFragmentSubcomponent.Builder in the fragment-keyed
 * injector map. The subcomponent installs QueueManagerModule under QueueManagerScope, the same
 * pair used for FragmentQueueManager. Scoped objects still live per subcomponent, so a history
 * fragment and a queue manager fragment each get their own instances, not one shared copy.
 */
package com.oblevel.queqmedfin.app;

import androidx.fragment.app.Fragment;

import com.oblevel.queqmedfin.main.history.HistoryQueueFragment;
import com.oblevel.queqmedfin.main.queueManager.QueueManagerModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindFragmentsForMainModule_ContributeHistoryQueueFragment.HistoryQueueFragmentSubcomponent.class)
public abstract class BindFragmentsForMainModule_ContributeHistoryQueueFragment {
  private BindFragmentsForMainModule_ContributeHistoryQueueFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(HistoryQueueFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      HistoryQueueFragmentSubcomponent.Builder builder);

  @QueueManagerScope
  @Subcomponent(modules = QueueManagerModule.class)
  public interface HistoryQueueFragmentSubcomponent
      extends AndroidInjector<HistoryQueueFragment> {
    @Subcomponent.Builder
    public abstract class Builder
        extends AndroidInjector.Builder<HistoryQueueFragment> {}
  }
}
