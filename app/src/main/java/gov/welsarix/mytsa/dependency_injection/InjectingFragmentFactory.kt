/*
 * FragmentFactory that builds fragments from a Dagger map keyed by fragment class. Classes that
 * are not in the map fall back to the default reflective construction.
 */
package gov.welsarix.mytsa.dependency_injection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import javax.inject.Inject
import javax.inject.Provider

class InjectingFragmentFactory @Inject constructor(
    private val creators: Map<Class<out Fragment?>,
        @JvmSuppressWildcards Provider<Fragment?>>
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        val creator = creators[fragmentClass]
        if (creator != null) {
            try {
                return creator.get() as Fragment
            } catch (e: Exception) {
                // Any failure from the provider is rethrown as an unchecked exception, with the
                // original exception kept as its cause.
                throw RuntimeException(e)
            }
        }
        // Used for fragment classes with no provider in the map.
        return super.instantiate(classLoader, className)
    }

}
