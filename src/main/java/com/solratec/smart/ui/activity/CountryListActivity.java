/*
 * Shows R.array.screens_countries in a plain ListView and returns the tapped entry split into a
 * name and a code. It extends BaseActivity with the login presenter and implements the login view
 * contract. Its contract callbacks are empty, so presenter results have no effect on this screen.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.bean.LoginActivityBean;
import com.solratec.smart.bean.RegistBean;
import com.solratec.smart.contract.LoginActivityContract;
import com.solratec.smart.presenter.activity.LoginActivityPresenter;

/**
 * Lists countries with their dialling codes. Picking one returns RESULT_OK with the code (without
 * "+") as "selectCode" and the name as "countryName".
 */
public class CountryListActivity extends BaseActivity<LoginActivityPresenter> implements LoginActivityContract.View {

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_country_list;
    }

    @Override
    public void initEventAndData() {
        ((TextView) findViewById(R.id.tv_base_title)).setText("选择国家/地区");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        String[] countries = getResources().getStringArray(R.array.screens_countries);
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countries));
        // Worked example: for "中国 +86", plus is 3, countryName is "中国" after trimming, and
        // selectCode is "86".
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Items read "name +code", e.g. "中国 +86".
            String item = countries[position];
            // lastIndexOf takes the last '+', so a name that contains '+' still splits at the
            // code; every item must contain a '+', otherwise substring(0, -1) throws
            // StringIndexOutOfBoundsException.
            int plus = item.lastIndexOf('+');
            Intent data = new Intent();
            data.putExtra("countryName", item.substring(0, plus).trim());
            data.putExtra("selectCode", item.substring(plus + 1));
            // The caller reads these extras in onActivityResult; leaving through ll_back or the
            // back key finishes without setResult, which gives RESULT_CANCELED.
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void showSuccessData(RegistBean t) {

    }

    @Override
    public void showSuccessLoginData(LoginActivityBean t) {

    }

    @Override
    public void showErrorData(String t) {

    }

    @Override
    public void showIsRegister(boolean isRegister) {

    }
}
