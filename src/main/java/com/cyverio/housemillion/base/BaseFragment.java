package com.cyverio.housemillion.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.cyverio.housemillion.R;

/**
 * Base for the fragments: inflates getContentViewLayoutID(), binds it, then calls initView().
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        unBinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unBinder != null) {
            unBinder.unbind();
        }
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initView();

    /**
     * Styles the host activity's status bar, as HeadActivity.isTransparentStatusColor does: a
     * transparent or a white bar, both with dark text.
     */
    public void isTransparentStatusAndTextColor(boolean transparent) {
        ImmersionBar.with(getActivity())
                .statusBarColor(transparent ? R.color.transparent : R.color.white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
    }
}
