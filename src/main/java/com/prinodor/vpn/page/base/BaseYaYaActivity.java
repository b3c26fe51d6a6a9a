package com.prinodor.vpn.page.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of every screen: binds the page's layout, then lets the page set up its views and its data.
 */
public abstract class BaseYaYaActivity<T extends ViewDataBinding> extends FragmentActivity {

    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        setupView(savedInstanceState);
        setupData();
    }

    protected abstract int getLayoutId();

    protected abstract void setupView(Bundle savedInstanceState);

    protected abstract void setupData();
}
