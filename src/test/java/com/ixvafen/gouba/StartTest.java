/*
 * Drives the app's launch under Robolectric. A welcome screen is built and the main looper is
 * advanced three seconds, and the Intent that screen then starts decides which activity is built
 * next. The first test follows a first run from the welcome screen through the intro to login. The
 * second marks the intro as seen and logs a user in, reaches the main screen, and clicks each of
 * five tab buttons, recording the fragment that becomes visible. It then recreates the activity to
 * check which tab shows afterwards.
 */
package com.ixvafen.gouba;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ixvafen.gouba.activity.IntroActivity;
import com.ixvafen.gouba.activity.LoginActivity;
import com.ixvafen.gouba.activity.MainActivity;
import com.ixvafen.gouba.activity.WelcomeActivity;
import com.ixvafen.gouba.base.BaseApp;
import com.ixvafen.gouba.fragment.HomeFragment;
import com.ixvafen.gouba.fragment.KeFuFragment;
import com.ixvafen.gouba.fragment.SelfFragment;
import com.ixvafen.gouba.fragment.ShopCarFragment;
import com.ixvafen.gouba.fragment.ShopClassFragment;
import com.ixvafen.gouba.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher under Robolectric against the shop server replacement; prints each screen reached. */
public class StartTest extends ShopTest {

    /**
     * setup() creates, starts and resumes the activity. idleFor then runs whatever the main looper
     * has scheduled within the next three seconds, so the next activity has been started before
     * waitForStart reads it. Both tests read that Intent's component to tell which screen comes
     * next.
     */
    private Intent welcome() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("screen: WelcomeActivity");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return waitForStart(welcome);
    }

    @Test
    public void firstRunShowsIntroThenLogin() {
        // Unlike the second test, this one sets no intro flag and logs no user in before the
        // welcome screen, so it must lead to IntroActivity.
        Intent next = welcome();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        IntroActivity intro = launch(IntroActivity.class, next);
        System.out.println("screen: IntroActivity");
        // Tapping tv_into is what starts the next activity, which waitForStart reads from the
        // intro screen.
        click(intro, R.id.tv_into);
        next = waitForStart(intro);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        launch(LoginActivity.class, next);
        System.out.println("screen: LoginActivity");
    }

    @Test
    public void storedUserReachesMainWithFiveTabs() {
        // Setting the intro flag to "1" and logging in before the welcome screen is what changes
        // its target from IntroActivity to MainActivity.
        BaseApp.getModel().setIsIntro("1");
        loginAs("13800000001", "123456");
        Intent next = welcome();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", UserUtil.getUser().userPhone);
        // The controller is kept, not just the activity, because recreate is called on it further
        // down.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = screen.get();
        System.out.println("screen: MainActivity");
        int[] tabs = {R.id.ll_shouye, R.id.ll_class, R.id.ll_kefu, R.id.ll_car, R.id.ll_wode};
        List<Class<?>> created = new ArrayList<>();
        // Each click is followed at once by a visibility check. The recorded class is the first
        // visible fragment in the manager's list, so the five asserts below pair up with the tab
        // ids in order, from ll_shouye to ll_wode.
        for (int tab : tabs) {
            click(main, tab);
            created.add(visibleFragment(main).getClass());
            System.out.println("  tab: " + visibleFragment(main).getClass().getSimpleName());
        }
        assertEquals(HomeFragment.class, created.get(0));
        assertEquals(ShopClassFragment.class, created.get(1));
        assertEquals(KeFuFragment.class, created.get(2));
        assertEquals(ShopCarFragment.class, created.get(3));
        assertEquals(SelfFragment.class, created.get(4));

        // recreated, as after a rotation: the restored tabs are reused and home alone shows
        screen.recreate();
        List<Fragment> tabsShown = new ArrayList<>();
        // Every visible fragment is collected here, not only the first as visibleFragment does. A
        // second tab left showing after the restore would therefore make the count 2 and fail.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) if (f.isVisible()) tabsShown.add(f);
        assertEquals(1, tabsShown.size());
        assertEquals(HomeFragment.class, tabsShown.get(0).getClass());
    }

    /**
     * Returns the first non-null visible fragment in FragmentManager order, or null when none is
     * visible. TeamTest also uses it to reach SelfFragment.
     */
    static Fragment visibleFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
