/*
 * Runs a five-tab bottom bar whose content is a child fragment in navigation_fragment_container.
 * Each tab click calls changeTabIcon, which highlights one icon and swaps in a new content
 * fragment only when the tab changes, or always on the first call after init. activeTabIndex and
 * isFirstInit are shared between init and the click handlers to decide this. The host activity
 * must implement IActivityFragmentStateListener, which is told when this screen resumes and stops.
 */
package com.bralelor.android.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.bralelor.android.R;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.interfaces.IActivityFragmentStateListener;

public class NavigationFragment extends BaseFragment {

    @BindView(R.id.navigation_fragment_imgHome)
    protected ImageView imgHome;

    @BindView(R.id.navigation_fragment_imgInbox)
    protected ImageView imgInbox;

    @BindView(R.id.navigation_fragment_imgQuiz)
    protected ImageView imgQuiz;

    @BindView(R.id.navigation_fragment_imgRadio)
    protected ImageView imgRadio;

    @BindView(R.id.navigation_fragment_imgProfile)
    protected ImageView imgProfile;

    @BindDrawable(R.drawable.icon_home)
    protected Drawable iconHome;

    @BindDrawable(R.drawable.icon_home_turuncu)
    protected Drawable iconHomeActivated;

    @BindDrawable(R.drawable.icon_inbox)
    protected Drawable iconInbox;

    @BindDrawable(R.drawable.icon_inbox_turuncu)
    protected Drawable iconInboxActivated;

    @BindDrawable(R.drawable.icon_soru)
    protected Drawable iconQuiz;

    @BindDrawable(R.drawable.icon_soru_turuncu)
    protected Drawable iconQuizActivated;

    @BindDrawable(R.drawable.icon_radio)
    protected Drawable iconRadio;

    @BindDrawable(R.drawable.icon_radio_turuncu)
    protected Drawable iconRadioActivated;

    @BindDrawable(R.drawable.icon_ben)
    protected Drawable iconProfile;

    @BindDrawable(R.drawable.icon_ben_turuncu)
    protected Drawable iconProfileActivated;

    /**
     * Starts at 1 (Home). Because it lives on the fragment instance, init reopens the last chosen
     * tab when the view is recreated.
     */
    private int activeTabIndex = 1; // 1:Home, 2:Inbox, 3:Quiz, 4:Radio, 5:Profile
    /**
     * Set back to true in each init, so the first changeTabIcon call always installs a content
     * fragment, even when position equals activeTabIndex.
     */
    private boolean isFirstInit = true;

    private IActivityFragmentStateListener activityFragmentStateListener = null;

    @Override
    protected int getLayoutId() {
        return R.layout.navigation_fragment;
    }

    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (isAdded() && getActivity()!=null) {
            // Casting the activity means a host that doesn't implement
            // IActivityFragmentStateListener fails here with a ClassCastException.
            activityFragmentStateListener = (IActivityFragmentStateListener) getActivity();

            isFirstInit = true;
            changeTabIcon(activeTabIndex);
        }
    }

    @OnClick(R.id.navigation_fragment_btnHome)
    public void clickBtnHome() {
        if (isAdded() && isVisible() && getActivity() != null) {
            changeTabIcon(1);
        }
    }

    @OnClick(R.id.navigation_fragment_btnInbox)
    public void clickBtnInbox() {
        if (isAdded() && isVisible() && getActivity() != null) {
            changeTabIcon(2);
        }
    }

    @OnClick(R.id.navigation_fragment_btnQuiz)
    public void clickBtnQuiz() {
        if (isAdded() && isVisible() && getActivity() != null) {
            changeTabIcon(3);
        }
    }

    @OnClick(R.id.navigation_fragment_btnRadio)
    public void clickBtnRadio() {
        if (isAdded() && isVisible() && getActivity() != null) {
            changeTabIcon(4);
        }
    }

    @OnClick(R.id.navigation_fragment_btnProfile)
    public void clickBtnProfile() {
        if (isAdded() && isVisible() && getActivity() != null) {
            changeTabIcon(5);
        }
    }

    /**
     * First resets all five icons to their inactive drawables, then activates one. A position
     * outside 1–5 leaves every icon inactive and replaces no fragment. Example: on Home, tapping
     * Home again only refreshes the icons, because activeTabIndex is already 1. Tapping Quiz sets
     * the index to 3 and installs a new QuizListFragment.
     */
    private void changeTabIcon(int position) {
        imgHome.setImageDrawable(iconHome);
        imgInbox.setImageDrawable(iconInbox);
        imgQuiz.setImageDrawable(iconQuiz);
        imgRadio.setImageDrawable(iconRadio);
        imgProfile.setImageDrawable(iconProfile);

        if (position == 1)
            imgHome.setImageDrawable(iconHomeActivated);
        else if (position == 2)
            imgInbox.setImageDrawable(iconInboxActivated);
        else if (position == 3)
            imgQuiz.setImageDrawable(iconQuizActivated);
        else if (position == 4)
            imgRadio.setImageDrawable(iconRadioActivated);
        else if (position == 5)
            imgProfile.setImageDrawable(iconProfileActivated);

        // On the first call a fresh fragment is installed even if the position matches the stored
        // index, since the container is empty after the view is created.
        if (isFirstInit) {
            isFirstInit = false;
            activeTabIndex = position;

            if (position == 1)
                replaceFragment(new HomeFragment());
            else if (position == 2)
                replaceFragment(new CategoryListFragment());
            else if (position == 3)
                replaceFragment(new QuizListFragment());
            else if (position == 4)
                replaceFragment(new RadioListFragment());
            else if (position == 5)
                replaceFragment(new ProfileFragment());
        } else {
            // On later calls, re-selecting the current tab keeps the existing child fragment and
            // its state.
            if (activeTabIndex != position) {
                activeTabIndex = position;

                if (position == 1)
                    replaceFragment(new HomeFragment());
                else if (position == 2)
                    replaceFragment(new CategoryListFragment());
                else if (position == 3)
                    replaceFragment(new QuizListFragment());
                else if (position == 4)
                    replaceFragment(new RadioListFragment());
                else if (position == 5)
                    replaceFragment(new ProfileFragment());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is null until init runs, so the null check protects calls made before
        // setup.
        if(activityFragmentStateListener!=null)
            activityFragmentStateListener.onOpenedNavigation(true);
    }

    @Override
    public void onStop() {
        super.onStop();

        if(activityFragmentStateListener!=null)
            activityFragmentStateListener.onOpenedNavigation(false);
    }

    /**
     * Uses the child fragment manager, so tab content lives inside this fragment's container and
     * goes away with it. commit() schedules the swap rather than running it immediately.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.navigation_fragment_container, fragment);
        fragmentTransaction.commit();
    }
}
