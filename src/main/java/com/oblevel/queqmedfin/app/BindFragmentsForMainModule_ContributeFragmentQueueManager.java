/*
 * Binds the class key of FragmentQueueManager to FragmentQueueManagerSubcomponent.Builder in the
 * fragment injector map. The subcomponent installs QueueManagerModule under QueueManagerScope, so
 * bindings with that scope are created once per subcomponent, which is once per injected fragment.
 * They are not shared with other fragments that install the same module.
 */
package com.oblevel.queqmedfin.app;

import androidx.fragment.app.Fragment;

import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager;
import com.oblevel.queqmedfin.main.queueManager.QueueManagerModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindFragmentsForMainModule_ContributeFragmentQueueManager.FragmentQueueManagerSubcomponent.class)
public abstract class BindFragmentsForMainModule_ContributeFragmentQueueManager {
  private BindFragmentsForMainModule_ContributeFragmentQueueManager() {}

  @Binds
  @IntoMap
  @FragmentKey(FragmentQueueManager.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      FragmentQueueManagerSubcomponent.Builder builder);

  @QueueManagerScope
  @Subcomponent(modules = QueueManagerModule.class)
  public interface FragmentQueueManagerSubcomponent extends AndroidInjector<FragmentQueueManager> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<FragmentQueueManager> {}
  }
}
