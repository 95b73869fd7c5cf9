/*
 * Shows a fixed inspection summary as a four-column grid of strings under a header titled "检测概要".
 * No presenter or network is involved, and the list is filled once in onCreate.
 */
package com.cn.teltero.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.ui.adapter.TestAdapter;
import com.cn.teltero.widget.MyFontTextView;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends Activity {

    private RecyclerView mRc;
    private final List<String> mTestNumber = new ArrayList<>();
    private long mTestIndex = 0;
    private boolean mHideOKKey = false;
    private InputView mInputView;
    private PopupKeyboard mPopupKeyboard;
    private EditText mProvinceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        mRc = findViewById(R.id.recyleview);
        // Four columns lay the ten strings out as item and result pairs: the first row holds the
        // four column labels, the second "覆盖项检测 正常 加强件检测 正常", and the third "补充说明 无".
        mRc.setLayoutManager(new GridLayoutManager(this, 4));
        TestAdapter adapter = new TestAdapter(R.layout.item_list_test);
        // The header is attached to the adapter before it is set on the RecyclerView.
        adapter.setHeaderView(getHeaderView());
        mRc.setAdapter(adapter);
        List<String> test = new ArrayList<>();
        test.add("检测项");
        test.add("检测结果");
        test.add("检测项");
        test.add("检测结果");
        test.add("覆盖项检测");
        test.add("正常");
        test.add("加强件检测");
        test.add("正常");
        test.add("补充说明");
        test.add("无");
        adapter.setNewInstance(test);

    }

    private View getHeaderView(){
        // Inflating with a null parent means the layout params on the root of item_list_header are
        // not applied.
        View header = LayoutInflater.from(this).inflate(R.layout.item_list_header, null);
        MyFontTextView titleView = header.findViewById(R.id.tv_title);
        FrameLayout frameLayout = header.findViewById(R.id.framelayout);
        titleView.setText("检测概要");
        return header;
    }

    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
