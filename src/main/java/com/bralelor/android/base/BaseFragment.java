package com.bralelor.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bralelor.android.R;

/**
 * Inflates the layout a subclass names, binds its ButterKnife fields and then hands over to its
 * init. The binding lives as long as the view, so it is undone in onDestroyView.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before init, since init reads the bound views. A fragment without a
        // *_ViewBinding class gets an empty unbinder.
        unbinder = ButterKnife.bind(this, view);
        init(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null before the first bind, and reset after unbinding so each binding is undone only
        // once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void init(@NonNull View view, @Nullable Bundle savedInstanceState);

    /**
     * Pops everything above the tab screen, so after sign in or sign up the user lands on the
     * tabs rather than on an auth screen.
     */
    protected void goBackHome() {
        // The nav controller is found through the view, so nothing happens once the fragment is
        // detached or its view is gone.
        if (isAdded() && getView() != null) {
            // false keeps navigationFragment on the stack. If it is not on the stack, nothing is
            // popped.
            Navigation.findNavController(getView()).popBackStack(R.id.navigationFragment, false);
        }
    }
}
