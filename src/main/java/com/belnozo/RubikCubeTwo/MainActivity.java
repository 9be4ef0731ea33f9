/*
 * Hosts three tab fragments in one container, tagged "tab0" to "tab2", plus a button that opens
 * SetActivity. A tap on a tab calls showTab. showTab adds the chosen fragment the first time,
 * shows it on later taps, hides the others and recolors the labels, so each fragment keeps its
 * state between switches.
 */
package com.belnozo.RubikCubeTwo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnozo.RubikCubeTwo.currentActivity.SetActivity;
import com.belnozo.RubikCubeTwo.fragment.GameFragment;
import com.belnozo.RubikCubeTwo.fragment.HomeFragment;
import com.belnozo.RubikCubeTwo.fragment.KnowledgeFragment;

/**
 * 主页：首页、知识、游戏三个标签（each fragment is made on first use, then shown/hidden），右上角进入设置。
 */
public class MainActivity extends AppCompatActivity {
    private static final String KEY_TAB = "tab";
    private static final int COLOR_SELECTED = 0xFF2B7CF6;
    private static final int COLOR_NORMAL = 0xFF888888;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The order of this array fixes each tab's index: 0 home, 1 knowledge, 2 game. The same
        // index is used by newFragment and as the tag suffix.
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_knowledge), findViewById(R.id.tab_game)};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of i for the lambda to capture.
            int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        findViewById(R.id.main_set).setOnClickListener(v -> startActivity(new Intent(this, SetActivity.class)));
        // Starts on the home tab. After a recreate, the restored fragments are found again by
        // their tags, so none is added twice.
        showTab(0);
    }

    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // The tag is KEY_TAB plus the index, e.g. "tab1" for knowledge. The same tag is passed
            // to add, so later calls find the fragment.
            Fragment fragment = fm.findFragmentByTag(KEY_TAB + i);
            if (i == index) {
                if (fragment == null) {
                    ft.add(R.id.main_container, newFragment(i), KEY_TAB + i);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            tabs[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // commitNow applies the change at once, so a quick second tap already finds a fragment
        // added here by its tag.
        ft.commitNow();
    }

    /**
     * Maps a tab index to a new fragment. Any index other than 1 or 2 gives the home fragment.
     */
    private Fragment newFragment(int index) {
        switch (index) {
            case 1:
                return KnowledgeFragment.newInstance("", "");
            case 2:
                return GameFragment.newInstance("", "");
            default:
                return HomeFragment.newInstance("", "");
        }
    }
}
