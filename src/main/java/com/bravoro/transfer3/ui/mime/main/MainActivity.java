/*
 * Hosts four tab pages in a ViewPager2 and keeps a row of four radio buttons in step with it.
 * initView builds the fragments and the buttons in the same order, so index n in radiobuttons
 * stands for pager page n. A swipe checks the matching button through the page callback, and a
 * button tap moves the pager through the one shared check listener. toMine lets other code jump
 * straight to the last page.
 */
package com.bravoro.transfer3.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.ActivityMainBinding;
import com.bravoro.transfer3.ui.adapter.MainPager2Adapter;
import com.bravoro.transfer3.ui.mime.main.fra.MyMainFragment;
import com.bravoro.transfer3.ui.mime.main.fra.OneMainFragment;
import com.bravoro.transfer3.ui.mime.main.fra.ThreeMainFragment;
import com.bravoro.transfer3.ui.mime.main.fra.TwoMainFragment;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainContract.Presenter> implements MainContract.View {
    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();

        // The add order fixes the page positions 0 to 3, and MainPager2Adapter gets this list, so
        // reordering these lines reorders the tabs.
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);

        // Must match the fragment order above, because onPageSelected calls
        // radiobuttons.get(position); a list shorter than the page count would throw
        // IndexOutOfBoundsException.
        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbMy);

        MainPager2Adapter adapter = new MainPager2Adapter(mContext, mFragmentList);
        // 这里设置成4，
        // 这样，就可以让所有的界面都提前进行初始化了。
        binding.mainPage.setOffscreenPageLimit(4);
        binding.mainPage.setAdapter(adapter);

        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = radiobuttons.get(position);

                // The listener is detached while the button is checked from code, so this change
                // does not call setCurrentItem again for the page already shown. It is put back
                // right after so that taps keep working.
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

        // All four buttons share one listener, which maps the view id to a page index.
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);
        VTBEventMgr.getInstance().statEventFirst(this);
    }

    public void toMine(){
        // Index 3 is myFra, the last fragment added in initView.
        binding.mainPage.setCurrentItem(3);
    }
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void networkstateChange(boolean isNetworkstate) {

    }

    @Override
    public void onClickCallback(View view) {

    }

    /**
     * 数据
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    /**
     * Handed to MainPager2Adapter in initView; its positions line up with radiobuttons.
     */
    List<Fragment> mFragmentList = new ArrayList<>();
    /**
     *radiobutton 点击监听
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Unchecking a button fires this listener too, so only the newly checked button moves
            // the pager. Example: tapping rb_three calls setCurrentItem(2), and onPageSelected
            // then checks rb_three again with the listener detached, which ends the loop.
            if (isChecked) {
                int id = buttonView.getId();
                switch (id) {
                    //点第一个按钮
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        binding.mainPage.setCurrentItem(2);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(3);
                        break;
                    // Any other id leaves the page unchanged.
                    default:
                        break;
                }
            }
        }
    };


}
