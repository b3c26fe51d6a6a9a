/*
 * Checks the guide pager adapter with three plain TextViews. Instantiating position 2 must add
 * that very view to the pager and return it as the page key. Destroying it must detach the view
 * again, and a null list must count as zero pages.
 */
package com.prinodor.vpn.page.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The plain Application in Config makes Robolectric use it instead of the app's own application
 * class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideViewYaYaPagerAdapterTest {

    @Test
    public void pagerShowsTheGuideViewsInOrder() {
        Application app = RuntimeEnvironment.getApplication();
        List<View> pages = Arrays.asList(new TextView(app), new TextView(app), new TextView(app));
        GuideViewYaYaPagerAdapter adapter = new GuideViewYaYaPagerAdapter(pages);
        ViewPager pager = new ViewPager(app);

        assertEquals(3, adapter.getCount());
        Object page = adapter.instantiateItem(pager, 2);
        assertSame(pages.get(2), page);
        assertSame(pager, pages.get(2).getParent());
        assertTrue(adapter.isViewFromObject(pages.get(2), page));
        adapter.destroyItem(pager, 2, page);
        assertNull(pages.get(2).getParent());
        assertEquals(0, new GuideViewYaYaPagerAdapter(null).getCount());
    }
}
