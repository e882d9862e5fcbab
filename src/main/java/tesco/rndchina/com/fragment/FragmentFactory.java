/*
 * Hands out fragments by class from a single static factory and remembers the last one returned as
 * the current fragment. Instances are cached in a soft-reference map keyed by simple class name,
 * so the collector may drop them; a later call then builds a fresh one through the public
 * no-argument constructor. Moving to a different class calls onPause on the previous current
 * fragment.
 */
package tesco.rndchina.com.fragment;

import java.util.Map;

import tesco.rndchina.com.BaseFragment;

@SuppressWarnings({"deprecation", "unused"})
public class FragmentFactory {

	private static FragmentFactory instance;

	private static Map<String, BaseFragment> fragmentCacheMap;

	static {
		fragmentCacheMap = new SoftReferenceMap<String, BaseFragment>();
	}

	private BaseFragment currentFragment;

	private FragmentFactory() {

	}

	public static FragmentFactory getInstance() {
		if (instance == null) {
			instance = new FragmentFactory();
		}
		return instance;
	}

	public BaseFragment getFragment(Class<? extends BaseFragment> targetFragmentClass) {
		return getFragment(targetFragmentClass, true);
	}

	public BaseFragment getFragment(Class<? extends BaseFragment> targetFragmentClass, boolean isSaveInMemory) {
		// Asking again for the current class returns the same fragment and pauses nothing.
		if (currentFragment != null && targetFragmentClass == currentFragment.getClass()) {
			return currentFragment;
		}
		BaseFragment targetFragment = null;
		String targetFragmentKey = targetFragmentClass.getSimpleName();
		if (fragmentCacheMap.containsKey(targetFragmentKey)) {
			targetFragment = fragmentCacheMap.get(targetFragmentKey);
		} else {
			try {
				// If construction throws, the trace is printed and null becomes the current
				// fragment.
				targetFragment = targetFragmentClass.getConstructor().newInstance();
				if (isSaveInMemory) {
					fragmentCacheMap.put(targetFragmentKey, targetFragment);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (currentFragment != null)
			currentFragment.onPause();
		currentFragment = targetFragment;
		return currentFragment;
	}

	public BaseFragment getCurrentFragment() {
		return currentFragment;
	}

	public void clear() {
		if (fragmentCacheMap != null) {
			fragmentCacheMap.clear();
		}
		if (currentFragment != null) {
			currentFragment =null;
		}
	}
}
