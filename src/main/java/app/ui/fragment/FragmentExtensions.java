/*
 * Helpers that each run one fragment transaction with the app's shared enter, exit, pop-enter and
 * pop-exit animations. addChildFragment adds a fragment into a container of a parent fragment, and
 * replaceFragment swaps the content of an activity container. Both can push the change onto the
 * back stack, so Back reverses it with the pop animations.
 */
package app.ui.fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.anim.FragmentAnimations;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentExtensions {
    /**
     * 添加 Fragment
     *
     * @param container 容器
     * @param fragment  要添加的 Fragment
     * @param tag       标签
     * @param addToBackStack 添加到回退栈
     */
    public static final void addChildFragment(Fragment parentFragment, Fragment fragment, int container, String tag, boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(parentFragment, "<this>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The child manager ties the added fragment's lifecycle to the parent fragment rather than
        // to the activity.
        FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Custom animations apply only to operations added after this call, so it has to come
        // before add.
        transaction.setCustomAnimations(FragmentAnimations.enter,
                FragmentAnimations.exit,
                FragmentAnimations.popEnter,
                FragmentAnimations.popExit
        );

        Intrinsics.checkNotNull(transaction);
        transaction.add(container, fragment, tag);

        if (addToBackStack)
            transaction.addToBackStack(null);

        // commit runs asynchronously and throws IllegalStateException if the host's state has
        // already been saved.
        transaction.commit();
    }

    public static final void replaceFragment(AppCompatActivity activity, Fragment fragment, int container, String tag, boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(FragmentAnimations.enter,
                FragmentAnimations.exit,
                FragmentAnimations.popEnter,
                FragmentAnimations.popExit
        );

        Intrinsics.checkNotNull(transaction);
        // Replace removes every fragment currently in the container before adding the new one;
        // when a back stack entry is added, popping it restores them.
        transaction.replace(container, fragment, tag);

        if (addToBackStack)
            transaction.addToBackStack(null);

        transaction.commit();
    }
}
