/*
 * Checks the first launch: a LoginActivity created before the guide has been seen finishes at once
 * and opens GuideActivity with three pages. The guide's finish button stores hasSeeGuide as 1 and
 * starts LoginActivity again, and that login screen then stays open and shows its login control.
 */
package com.syririx.abrenewable;

import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the first-run guide, then the login screen. */
public class GuideLoginTest extends AppTest {
    @Test
    public void firstRunShowsGuideThenLogin() {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).create();
        // Only create() has run, so the redirect to the guide has to happen during creation.
        assertTrue(first.get().isFinishing());
        GuideActivity guide = next(first.get(), GuideActivity.class);
        // The count is -1 when the view is not a ViewPager2, so a wrong view type fails this
        // assertion instead of failing the cast.
        assertEquals(3, guide.findViewById(R.id.guideViewPage2) instanceof androidx.viewpager2.widget.ViewPager2
                ? ((androidx.viewpager2.widget.ViewPager2) guide.findViewById(R.id.guideViewPage2)).getAdapter().getItemCount() : -1);

        guide.findViewById(R.id.finishGuideBtn).performClick();
        assertEquals(1, SharePerfenceUtil.getInstance().getIntByName("hasSeeGuide"));
        Intent restart = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());

        // setup() runs create, start and resume with the restart intent, and the stored flag now
        // keeps the screen open.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, restart).setup().get();
        assertFalse(login.isFinishing());
        assertTrue(login.getBinding().login.isShown());
    }
}
