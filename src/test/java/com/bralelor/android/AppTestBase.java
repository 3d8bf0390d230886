package com.bralelor.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.bralelor.android.data.local.SessionManager;
import com.bralelor.android.data.model.SignInRequest;
import com.bralelor.android.data.remote.ApiClient;
import com.bralelor.android.ui.MainActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts a fresh back-end stand-in on the address the app's baseUrl setting names, and drives the
 * app from MainActivity the way a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;
    protected BackendServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /**
     * These paths are relative to the working directory, so tests must run from the module root.
     */
    protected static final File SEED = new File("stubs/backend/seed.json");
    protected static final File FILES = new File("stubs/backend/files");

    @Before
    public void startBackend() {
        // The application is fetched first, because the server address and the provider list are
        // read from it.
        app = RuntimeEnvironment.getApplication();
        serve(SEED);
        startProviders();
        // The session singleton outlives a test's application; start each test logged out.
        SessionManager.getInstance(app).logout();
    }

    /** A device creates the manifest's content providers (the SDKs' initialisers) as the app starts; Robolectric leaves it to the test. */
    private void startProviders() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // A listed provider class that cannot be loaded fails the test at once, rather than
            // leaving its SDK uninitialised.
            throw new AssertionError(e);
        }
    }

    /** Starts the back-end stand-in on the address of the baseUrl setting, serving this seed. */
    protected void serve(File seedFile) {
        // The FILES directory is served with every seed, so a different seed still has the same
        // files.
        server = BackendServer.start(app.getString(R.string.baseUrl), seedFile, FILES);
    }

    @After
    public void stopBackend() {
        // Stopping after each test lets the next test's server take the same address.
        server.stop();
    }

    protected MainActivity launch() {
        // Only created here. show() runs the remaining lifecycle steps in the order they need.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        return show();
    }

    /**
     * Robolectric runs the main looper between lifecycle steps, and the local stand-in answers at
     * once, so an answer could reach the screens before their window exists, where their
     * isVisible() guards drop it. The window is attached first, as it is long before a device's
     * network answers.
     */
    protected MainActivity show() {
        // postCreate gets null because no saved state is restored.
        controller.visible().start().postCreate(null).resume();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs every task already due on the main looper without moving the clock. Delayed tasks
        // wait for frames().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run a little, so that drawing frames (and with them list layouts) happen. */
    protected static void frames() {
        // 100 ms of looper time, so tasks posted with delays up to that long run here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of a list's laid-out rows, in order, each row's texts joined by " | ". */
    protected static List<String> rows(RecyclerView list) {
        frames();
        List<String> rows = new ArrayList<>();
        // Only children the list has laid out are read, so rows scrolled off the screen are not
        // included.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    /** Each laid-out row's first text, its title. */
    protected static List<String> titles(RecyclerView list) {
        List<String> rows = rows(list);
        // For example, "Better sleep | 5 min" becomes "Better sleep". A title that itself contains
        // " | " would be cut at that point.
        rows.replaceAll(row -> row.split(" \\| ")[0]);
        return rows;
    }

    /** The shown texts under a view, joined by " | ". */
    protected static String texts(View view) {
        return String.join(" | ", textList(view));
    }

    /** The shown texts under a view, in drawing order. */
    protected static List<String> textList(View view) {
        List<String> texts = new ArrayList<>();
        for (View shown : shownViews(view)) {
            // Empty texts are skipped, so blank fields add nothing to the list.
            if (shown instanceof TextView && ((TextView) shown).getText().length() > 0) texts.add(((TextView) shown).getText().toString());
        }
        return texts;
    }

    /** The view and those under it that are shown (they and all above them visible), in drawing order. */
    protected static List<View> shownViews(View view) {
        List<View> views = new ArrayList<>();
        collectShown(view, views);
        return views;
    }

    private static void collectShown(View view, List<View> views) {
        // An invisible or gone view hides its whole subtree, even children that are themselves
        // VISIBLE.
        if (view.getVisibility() != View.VISIBLE) return;
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectShown(((ViewGroup) view).getChildAt(i), views);
        }
    }

    /** Runs the main looper until the condition holds; answers from the stand-in arrive on other threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The 20-second limit is wall-clock time, not looper time, because answers come from real
        // threads.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            // Checked after idle(), so callbacks that other threads posted have already run.
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                // The short sleep gives those threads time to post their answers before the next
                // idle().
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The drawable resource an image view shows. */
    protected static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Text is set directly with no key events, but text watchers still fire. Search-as-you-type
     * depends on this.
     */
    protected void type(int editId, String text) {
        ((TextView) find(editId)).setText(text);
    }

    /** The texts of the snackbars on the screen, once the clock has let their animations run. */
    protected List<String> snackbars() {
        frames();
        List<String> texts = new ArrayList<>();
        // This is the material library's id, so only Snackbar texts are collected, including ones
        // still animating.
        collect(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        // Assumes the view carrying this id is a TextView.
        if (view.getId() == id) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, texts);
        }
    }

    /** Waits for a snackbar with this text. */
    protected void waitForMessage(String message) {
        waitFor("the message \"" + message + "\"", () -> snackbars().contains(message));
    }

    /** Signs in through the app's own client and stores the session token, as a sign-in does. */
    protected void login(String email, String password) {
        // blockingGet waits on the test thread and throws if the call fails. getData() assumes the
        // sign-in succeeded.
        String token = new ApiClient(app).provideApiService()
                .signIn(new SignInRequest(email, password, null)).blockingGet().getData().getTokenId();
        SessionManager.getInstance(app).setToken(token);
    }

    /** The fragment of the navigation graph's current destination. */
    protected Fragment destination() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // NavHostFragment makes the current destination its primary navigation fragment.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The tab shown inside NavigationFragment. */
    protected Fragment tab() {
        return destination().getChildFragmentManager().findFragmentById(R.id.navigation_fragment_container);
    }

    protected View find(int id) {
        return activity.findViewById(id);
    }

    /** A tap; ButterKnife ignores a second tap until the main looper has run. */
    protected static void click(View view) {
        // performClick returns false when the view has no click listener, so tapping a dead view
        // fails the test.
        assertTrue(view.performClick());
        idle();
    }
}
