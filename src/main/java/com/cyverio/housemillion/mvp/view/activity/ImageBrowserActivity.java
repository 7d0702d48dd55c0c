/*
 * Shows a swipeable gallery of the image paths passed in the intent and can save the current image
 * to the device. init reads the extras, sets a ScreenSlidePagerAdapter over images that makes one
 * ViewPagerFragment per entry, and tracks the selected page in mPosition. The save button takes
 * the last path segment as a file name. If a non-empty file with that name already exists it only
 * shows a tip; otherwise it downloads the path through ApiUtils and writes the body on a worker
 * thread via FileUtils. Progress, completion and failure are reported through a progress dialog
 * and UI-thread messages.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAViewPager;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.config.Constant;
import com.cyverio.housemillion.dialog.MyAlertDialog;
import com.cyverio.housemillion.dialog.ProgressDialog;
import com.cyverio.housemillion.http.Api.ApiUtils;
import com.cyverio.housemillion.http.call.FileUploadObserver;
import com.cyverio.housemillion.listener.OnPagerCLickListener;
import com.cyverio.housemillion.mvp.view.fragment.ViewPagerFragment;
import com.cyverio.housemillion.utils.FileUtils;
import com.cyverio.housemillion.utils.ToastUtil;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageBrowserActivity extends HeadActivity {

    @BindView(R.id.jvp_images)
    BGAViewPager mViewPager;
    @BindView(R.id.tv_save)
    TextView mSave;

    /**
     * Created only when the intent carries an "images" extra. Otherwise the pager gets no adapter
     * and images stays null.
     */
    private ScreenSlidePagerAdapter mPagerAdapter;

    private ArrayList<String> images;
    /**
     * Index into images of the page on screen. It is set from the "position" extra, then updated
     * on each page selection, and read by the save button.
     */
    private int mPosition;

    private boolean isShowDot = true;
    private boolean isShowSave = true;
    private File imageFile = null;
    /**
     * File-name part of the current image path, used both to look for an existing copy and to
     * create the target file.
     */
    private String saveImagePath = "";

    @Override
    protected void init() {
        mActionBar.setVisibility(View.GONE);

        hideLine();
        mImmersionBar.statusBarColor(R.color.transparent).statusBarDarkFont(false).flymeOSStatusBarFontColor(R.color.black).init();

        // Both flags default to true when the extra is absent.
        isShowDot = getIntent().getBooleanExtra("isShowDot", true);
        isShowSave = getIntent().getBooleanExtra("isShowSave", true);

        Bundle data = getIntent().getExtras();
        if (data != null && data.containsKey("images")) {
            // getInt yields 0 when "position" is missing, so the gallery then opens on the first
            // image.
            mPosition = data.getInt("position");
            images = (ArrayList<String>) data.getSerializable("images");
            mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setCurrentItem(mPosition);
        }

        if (isShowDot) {
            mSave.setVisibility(View.VISIBLE);
        } else {
            mSave.setVisibility(View.VISIBLE);
        }

        // Only isShowSave decides whether the save button is hidden.
        if (!isShowSave) {
            mSave.setVisibility(View.GONE);
        }

        //注册页面滚动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeping mPosition in step with the pager makes the save button act on the image
                // currently shown.
                mPosition = position;
            }
        });

        mSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // For a path "a/b/photo.jpg", split gives ["a","b","photo.jpg"] and saveImagePath
                // becomes "photo.jpg". A path with no slash leaves saveImagePath at its earlier
                // value.
                String filePath = images.get(mPosition);
                if (filePath.contains("/")) {
                    String[] temp = filePath.split("/");
                    saveImagePath = temp[temp.length - 1];
                }

                // 是否已下载此图片
                if (new File(Constant.VEDIO_PATH + saveImagePath).exists() && new File(Constant.VEDIO_PATH + saveImagePath).length() > 0) {
                    ToastUtil.showLong(mContext.getResources().getString(R.string.downloadtip_image2));
                } else {
                    //显示下载进度条
                    ProgressDialog dialog = new ProgressDialog(mContext);
                    dialog.show();

                    //根据url开始下载图片，默认不在主线程中进行下载
                    ApiUtils.getUserApi().download(filePath).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                            // The file is created before the writer thread starts, so the thread
                            // and the progress callback refer to the same File.
                            final File file = FileUtils.createFile(saveImagePath);

                            // The body is written on a new thread so that reading it does not run
                            // on the callback thread.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();

                                    FileUtils.writeFile2Disk(response, file, new FileUploadObserver() {
                                                @Override
                                                public void onUpLoadSuccess(Object responseBody) {
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void onUpLoadFail(Throwable throwable) {
                                                    dialog.dismiss();
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastUtil.showShort(R.string.tip_networkerror);
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onProgress(int progress) {
                                                    // The dialog is updated with every progress report.
                                                    // The completion steps run only once progress
                                                    // reaches 100 or more.
                                                    dialog.showProgress(progress);
                                                    if (progress >= 100) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                        // The media-scanner broadcast with a file URI lets
                                                        // gallery apps pick up the saved image.
                                                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
                                                        // Neither back nor an outside tap closes this
                                                        // dialog, and the listener on its positive button
                                                        // does nothing of its own.
                                                        MyAlertDialog alertDialog = new MyAlertDialog(mContext).builder();
                                                        alertDialog.setCanceledOnTouchOutside(false);
                                                        alertDialog.setCancelable(false);
                                                        alertDialog.setTitle("提示")
                                                                .setMsg(mContext.getResources().getString(R.string.downloadtip_image2))
                                                                .setPositiveButton("确定", new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {

                                                                    }
                                                                }).show();
                                                        dialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                    );
                                }
                            }.start();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            dialog.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(R.string.tip_networkerror);
                                }
                            });

                        }
                    });

                }
            }
        });
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_browser;
    }

    /**
     * Back simply finishes the activity. A tap on any page also reaches this method through
     * onPagerClick.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * FragmentStatePagerAdapter asks for fragments as pages are needed and may destroy off-screen
     * ones. getItem therefore builds a new fragment, with its own click listener, on every call.
     */
    class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The adapter is created only after images has been read from the extras, so images is
            // set whenever this runs.
            return images.size();
        }

        @Override
        public Fragment getItem(int position) {
            ViewPagerFragment fragment = new ViewPagerFragment();
            fragment.setAsset(images.get(position));
            fragment.setOnPagerCLickListener(new OnPagerCLickListener() {
                @Override
                public void onPagerClick() {
                    onBackPressed();
                }
            });
            return fragment;
        }
    }
}
