/*
 * Adds ActivityMain to the activity-keyed injector map, with ActivityMainSubcomponent.Builder as
 * its factory. The subcomponent installs MainModule and BindFragmentsForMainModule. Its MainScope
 * annotation means bindings with that scope are created once per subcomponent, which is once per
 * injected ActivityMain.
 */
package com.oblevel.queqmedfin.app;

import android.app.Activity;

import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.MainModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindActivityModule_ContributeActivityMain.ActivityMainSubcomponent.class)
public abstract class BindActivityModule_ContributeActivityMain {
  private BindActivityModule_ContributeActivityMain() {}

  @Binds
  @IntoMap
  @ActivityKey(ActivityMain.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ActivityMainSubcomponent.Builder builder);

  @MainScope
  @Subcomponent(modules = {MainModule.class, BindFragmentsForMainModule.class})
  public interface ActivityMainSubcomponent extends AndroidInjector<ActivityMain> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<ActivityMain> {}
  }
}
