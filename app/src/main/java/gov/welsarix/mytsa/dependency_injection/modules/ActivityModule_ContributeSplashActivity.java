/*
 * Registers an injector for SplashActivity. The module declares a subcomponent that includes
 * FragmentModule and binds its factory into the injector map under SplashActivity.class.
 * dagger.android reads that map at injection time.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import gov.welsarix.mytsa.ui.splash.SplashActivity;

@dagger.Module(
  subcomponents = ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeSplashActivity {
  private ActivityModule_ContributeSplashActivity() {}

  /**
   * The map is keyed by activity class, so only one factory may claim SplashActivity. Dagger
   * rejects a duplicate key when building the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashActivitySubcomponent.Factory builder);

  @Subcomponent(
    modules = {
      FragmentModule.class
    }
  )
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {}
  }
}
