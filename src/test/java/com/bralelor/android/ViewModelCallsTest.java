/*
 * Drives the user, category, post and quiz view models from the running activity and reads what
 * each call posts to its LiveData, using next() to wait for a fresh value. It covers auto-login
 * before and after sign-in, logout, content loads checked against the server's seed data, and a
 * stored token that the server does not recognise.
 */
package com.bralelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bralelor.android.data.local.SessionManager;
import com.bralelor.android.data.model.Category;
import com.bralelor.android.data.model.PostModel;
import com.bralelor.android.data.model.QuestionModel;
import com.bralelor.android.viewmodels.CategoryViewModel;
import com.bralelor.android.viewmodels.PostViewModel;
import com.bralelor.android.viewmodels.QuizViewModel;
import com.bralelor.android.viewmodels.UserViewModel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/** The view-model calls no screen makes reach the stand-in and post their events. */
public class ViewModelCallsTest extends AppTestBase {

    /** The value the event posts after the call, waited for (not the one it already held). */
    static <T> T next(LiveData<T> event, Runnable call) {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicBoolean called = new AtomicBoolean();
        // LiveData hands a new observer its current value at once; the called flag is still false
        // at that moment, so a value left over from an earlier call is ignored.
        Observer<T> observer = posted -> {
            if (called.get()) value.set(posted);
        };
        event.observeForever(observer);
        called.set(true);
        call.run();
        // Blocks until the call posts a non-null value, so a posted null is never taken as the
        // answer.
        waitFor("an event", () -> value.get() != null);
        event.removeObserver(observer);
        return value.get();
    }

    @Test
    public void autoLoginFollowsTheStoredTokenAndLogoutClearsIt() {
        launch();
        UserViewModel users = ViewModelProviders.of(activity).get(UserViewModel.class);

        // Before any sign-in, auto-login posts false; after login, the stored token makes it post
        // true.
        assertFalse(next(users.isLoggedIn(), users::autoLogin));
        login("ada@example.com", "password1");
        assertTrue(next(users.isLoggedIn(), users::autoLogin));

        users.logout();
        // Logout must leave the stored token as an empty string, after which checkLogin reports no
        // login.
        assertEquals("", SessionManager.getInstance(app).getToken());
        assertFalse(users.checkLogin());
    }

    @Test
    public void contentCallsPostWhatTheServerHolds() {
        launch();
        CategoryViewModel categories = ViewModelProviders.of(activity).get(CategoryViewModel.class);
        ArrayList<Category> one = next(categories.getCategoryListLiveEvent(), () -> categories.getCategory(2));
        assertEquals(1, one.size());
        assertEquals("Health", one.get(0).getTitle());

        PostViewModel posts = ViewModelProviders.of(activity).get(PostViewModel.class);
        ArrayList<PostModel> all = next(posts.getPostListLiveEvent(), posts::getPostList);
        assertEquals(10, all.size());

        QuizViewModel quizzes = ViewModelProviders.of(activity).get(QuizViewModel.class);
        ArrayList<QuestionModel> questions = next(quizzes.getQuestionListLiveData(), () -> quizzes.getQuestionList(1));
        assertEquals(3, questions.size());
    }

    @Test
    public void anUnknownTokenEndsTheSessionInsteadOfShowingAMessage() {
        // Stored before launch, so the app starts out holding a token that names no session on the
        // server.
        SessionManager.getInstance(app).setToken("not-a-token");
        launch();
        UserViewModel users = ViewModelProviders.of(activity).get(UserViewModel.class);
        AtomicReference<String> message = new AtomicReference<>();
        users.getEventMessage().observeForever(message::set);

        assertFalse(next(users.isLoggedIn(), users::getMeProfile));
        // No message was posted, so the refused token ends the session without showing anything to
        // the user.
        assertNull(message.get());
        assertFalse(next(users.isLoggedIn(), users::autoLogin));
    }
}
