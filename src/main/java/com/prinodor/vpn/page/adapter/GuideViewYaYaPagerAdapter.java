/*
 * Pages a fixed list of prebuilt views in a ViewPager. instantiateItem adds the view at a position
 * to the container and returns that view as the page key, destroyItem removes it, and
 * isViewFromObject compares by identity. A null list yields zero pages.
 */
package com.prinodor.vpn.page.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuideViewYaYaPagerAdapter extends PagerAdapter {

    private List<View> views;

    public GuideViewYaYaPagerAdapter(List<View> views) {
        this.views = views;
    }

    //获取当前界面的数量
    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    //销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
