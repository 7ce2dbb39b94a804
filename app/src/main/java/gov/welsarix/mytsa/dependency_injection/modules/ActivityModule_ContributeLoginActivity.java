/*
 * Registers an injector for NavActivity. The module declares a subcomponent for that activity
 * which also installs FragmentModule. It binds the subcomponent's factory into the class-keyed map
 * that dagger.android consults when injecting an activity.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import gov.welsarix.mytsa.ui.nav.NavActivity;

@dagger.Module(
  subcomponents = ActivityModule_ContributeLoginActivity.NavActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeLoginActivity {
  /**
   * Private constructor, because the module is used only for its bindings.
   */
  private ActivityModule_ContributeLoginActivity() {}

  @Binds
  @IntoMap
  @ClassKey(NavActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NavActivitySubcomponent.Factory builder);

  @Subcomponent(
    modules = {
      FragmentModule.class
    }
  )
  public interface NavActivitySubcomponent extends AndroidInjector<NavActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NavActivity> {}
  }
}
