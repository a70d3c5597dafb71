/*
 * Lets the user add a new delivery address, or edit or delete an existing one, and sends each
 * change to the server through RequestClient. loadData starts an asynchronous fetch of the
 * province, city and area tree; that fetch fills three parallel lists and only then builds the
 * region picker. Meanwhile the form is prefilled at once from addressBean when one was passed in.
 * Province, city and area are shared fields: the prefill or a picker selection writes them, and
 * saveAddress reads them. Saving validates the form and posts JSON, deleting asks for confirmation
 * before sending a GET, and on success either one sets result code 2 and closes the screen.
 */
package com.soltalia.loginmodule.address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.base.BaseActivity;
import com.evsazo.lwblibrary.http.HttpCallback;
import com.evsazo.lwblibrary.http.LHttpParams;
import com.evsazo.lwblibrary.http.RequestClient;
import com.evsazo.lwblibrary.utils.TCTextUtil;
import com.evsazo.lwblibrary.utils.system.SysUtil;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;
import com.evsazo.lwblibrary.widget.dialog.HintDialog;
import com.soltalia.loginmodule.R;
import com.soltalia.loginmodule.bean.AddressBean;
import com.soltalia.loginmodule.bean.CityRegionBean;

import java.util.ArrayList;
import java.util.List;

import api.ApiEndpoints;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import app.route.AdTracker;

@Route(path = "/memberCenter/addAddress/Activity")
public class AddAddressActivity extends BaseActivity {

    private EditText userNameEdit;   //用户名
    private EditText userPhoneEdit;   //手机号
    private TextView addressText; //省市区
    private AppCompatImageView addressIcon; //省市区
    private EditText detailAddressEdit; //详细地址
    private ImageView defaultButton; //默认地址
    private TextView addNewButton; //添加按钮
    private TextView deleteButton; //删除地址按钮


    /**
     * Filled from the "id" extra. When it is empty, saveAddress posts to EDIT_ADDRESS without an
     * id; any other value is added as "id" and the post goes to MODIFIED_ADDRESS. It does not
     * affect the title or the delete button, which follow addressBean.
     */
    @Autowired(name = "id")
    String addressId = "";

    /**
     * Filled from the "addressBean" parcelable extra. When it is non-null, loadData prefills the
     * form, sets the edit title and shows the delete button. deleteAddress reads its id and
     * returns early when it is null.
     */
    @Autowired(name = "addressBean")
    AddressBean addressBean = null;

    private Switch defaultSwitch;
    private String originalName = "", originalTel = "", originalStatus = "", sort = "";
    private String originalCity = "", originalArea = "";
    /**
     * Hold the current region selection, set by loadData from addressBean or by onRegionSelected.
     * saveAddress rejects the form while any of the three is empty.
     */
    private String city = "", area = "", province = "", originalProvince = "";
    private String originalAddress = "";

    private OptionsPickerView regionPicker;

    /**
     * regionList, cityList and areaList are filled in step by loadRegions and share the first
     * index. regionList.get(i) is province i, cityList.get(i) holds its cities, and
     * areaList.get(i).get(j) holds the area names of city j in province i, matching the three
     * picker columns.
     */
    private List<CityRegionBean> regionList = new ArrayList<>();

    private ArrayList<List<CityRegionBean.CityBean>> cityList = new ArrayList<>();

    private ArrayList<ArrayList<List<String>>> areaList = new ArrayList<>();


    /**
     * Sets only the "id" extra, and only when news_id is non-null; no addressBean extra is added.
     * A requestCode of -1 starts the screen without expecting a result. Any other value uses
     * startActivityForResult, so the caller can receive result code 2.
     */
    public static void start(Activity activity, String news_id, int requestCode) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        if (news_id != null) {
            intent.putExtra("id", news_id);
        }
        if (requestCode != -1) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_address;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void loadData() {
        loadRegions();
        if (addressBean != null) {
            originalName = addressBean.getName();
            userNameEdit.setText(originalName);
            originalTel = addressBean.getTel();
            userPhoneEdit.setText(originalTel);
            originalAddress = addressBean.getAddress();
            detailAddressEdit.setText(originalAddress);
            sort = addressBean.getSort();
            // Becomes the status as text, for example "1", or "" when the status is null.
            originalStatus = addressBean.getStatus() != null ? addressBean.getStatus().toString() : "";
            province = addressBean.getProvince();
            area = addressBean.getArea();
            city = addressBean.getCity();
            addressText.setText(province + " " + city + " " + area);
            // The status may be null, so it is checked before the comparison with 1. A status of 1
            // checks the default switch; null or any other value, such as 0, leaves it unchecked.
            if (addressBean.getStatus() != null && addressBean.getStatus() == 1) {
                defaultSwitch.setChecked(true);
            } else {
                defaultSwitch.setChecked(false);
            }

            setTitleText("修改地址");
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            setTitleText("新增地址");
        }
    }

    /**
     * loadData and initListener dereference these view fields, so they depend on this binding
     * having run first.
     */
    @Override
    protected void initView() {
        userNameEdit = findViewById(R.id.address_user_name);
        userPhoneEdit = findViewById(R.id.address_user_phone);
        addressText = findViewById(R.id.address_user_address);
        addressIcon = findViewById(R.id.address_user_address_icon);
        detailAddressEdit = findViewById(R.id.address_user_detail_address);
        defaultButton = findViewById(R.id.address_default_btn);
        addNewButton = findViewById(R.id.add_new_address);
        deleteButton = findViewById(R.id.delete_address);
        defaultSwitch = findViewById(R.id.address_default_switch);
        showTitleLeftBack();
        setStatusBarColorFromView(this.titleLayout);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs an event for this page each time it comes to the foreground, not only the first
        // time it opens.
        AdTracker.trackItemEvent(this, AdTracker.eventCount,"编辑地址页", "");
    }

    @Override
    protected void initListener() {
        addNewButton.setOnClickListener(v -> onSaveClick(v));
        defaultButton.setOnClickListener(v -> onDefaultClick(v));
        addressText.setOnClickListener(v -> onAddressClick(v));
        addressIcon.setOnClickListener(v -> onAddressIconClick(v));
        defaultButton.setOnClickListener(v -> onDefaultToggle(v));
        deleteButton.setOnClickListener(v -> onDeleteClick(v));
    }

    /**
     * The checks run in a fixed order, and the first failure shows a toast and returns. At most
     * one message appears, and no request is sent until every check passes.
     */
    private void saveAddress() {
        String name = userNameEdit.getText().toString();
        String mobile = userPhoneEdit.getText().toString();
        String userAddress = detailAddressEdit.getText().toString();
        if (name.equals("")) {
            TCToastUtils.showToast(this, "请填写姓名！");
            return;
        }

        // Only the first character is tested. charAt(0) is reached only after the empty check
        // above, so it never indexes into an empty name.
        if (!TCTextUtil.isContainChinese(name.charAt(0) + "")) {
            TCToastUtils.showToast(this, "姓名第一个字符必须中文");
            return;

        }
        if (!SysUtil.INSTANCE.isPhone(mobile)) {
            TCToastUtils.showToast(this, "请填写正确的手机号码！");
            return;
        }

        if (userAddress.equals("")) {
            TCToastUtils.showToast(this, "请填写详细地址！");
            return;
        }

        // The region comes only from the picker or the prefill, never from typed text, so this
        // catches a form where no region was chosen.
        if (city.equals("") || province.equals("") || area.equals("")) {
            TCToastUtils.showToast(this, "请选择地址！");
            return;
        }

        JSONObject params = new JSONObject();

        String url = ApiEndpoints.EDIT_ADDRESS;
        if (!addressId.equals("")) {
            params.put("id", addressId);
            url = ApiEndpoints.MODIFIED_ADDRESS;
        }

        // The default flag is taken from defaultSwitch and sent as the string "1" or "0".
        params.put("status", defaultSwitch.isChecked() ? "1" : "0");
        params.put("name", name);
        params.put("tel", mobile);
        params.put("city", city);
        params.put("province", province);
        params.put("area", area);
        params.put("address", userAddress);
        RequestClient.getInstance(this).postJson(url, params, new HttpCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Result code 2 tells the caller that the address list changed; deleteAddress
                // returns the same code. setResult runs before finish so the code is delivered.
                AddAddressActivity.this.setResult(2);
                finish();
            }

            @Override
            public void onFinish() {

            }

            // On failure the screen stays open with its input intact, and the server message is
            // shown.
            @Override
            public void onFail(String msg) {
                TCToastUtils.showToast(AddAddressActivity.this, msg);
            }
        });
    }

    /**
     * Sends the id as an int query parameter through GET. Without addressBean there is nothing to
     * delete, so no request is made.
     */
    private void deleteAddress(){
        if (addressBean==null){
            return;
        }
        LHttpParams params = new LHttpParams();
        params.put("id", addressBean.getId().intValue());
        RequestClient.getInstance(this).get(ApiEndpoints.DELETE_ADDRESS, params, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                TCToastUtils.showToast(AddAddressActivity.this,"删除成功!");
                AddAddressActivity.this.setResult(2);
                finish();
            }
            @Override
            public void onFinish() {

            }
            @Override
            public void onFail(String msg) {
                TCToastUtils.showToast(AddAddressActivity.this,msg);
            }
        });

    }

    private void loadRegions() {
        // The lists are appended to, not cleared, so their indices follow the order of the
        // server's data array.
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.ANDROID_ADDRESS, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                //解析地址
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.size(); i++) {
                    // Each array entry is parsed on its own into a CityRegionBean, and the area
                    // list of each of its cities is collected, so areas.get(j) pairs with
                    // citys.get(j).
                    CityRegionBean cityRegionBean = JSON.parseObject(data.getString(i), CityRegionBean.class);
                    List<CityRegionBean.CityBean> citys = cityRegionBean.getCity();
                    ArrayList<List<String>> areas = new ArrayList<>();
                    for (int j = 0; j < cityRegionBean.getCity().size(); j++) {
                        areas.add(cityRegionBean.getCity().get(j).getArea());
                    }
                    areaList.add(areas);
                    cityList.add(citys);
                    regionList.add(cityRegionBean);
                    }
                //加载地址选择器
                initRegionPicker();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(String msg) {
                // On failure the picker is never built, so tapping the region field does nothing.
                TCToastUtils.showToast(AddAddressActivity.this, msg);
            }
        });

    }

    /**
     * Called only after all three lists are filled. setPicker receives the parallel lists, and the
     * selection callback returns one index per column to onRegionSelected.
     */
    private void initRegionPicker() {
        regionPicker = new OptionsPickerBuilder(AddAddressActivity.this, (options1, option2, options3, v) ->{
                onRegionSelected(options1, option2, options3, v);
            })
                .setTitleText("城市选择")
                .setTitleSize(20)
                .setSubmitColor(Color.parseColor("#FF0036"))
                .setCancelColor(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setCyclic(false)
                .build();
            regionPicker.setPicker(regionList, cityList, areaList);



    }



    private void onSaveClick(View view) {
        saveAddress();

    }


    /**
     * Flips only the selected look of defaultButton; the status sent on save comes from
     * defaultSwitch.
     */
    private void onDefaultClick(View view) {
        defaultButton.setSelected(!defaultButton.isSelected());
    }

    /**
     * regionPicker stays null until the region data has loaded, so a tap before then is ignored;
     * the icon behaves the same way.
     */
    private void onAddressClick(View view) {
        // 显示 省市区 选择器
        if (regionPicker != null) {
            regionPicker.show();

        }

    }

    private void onAddressIconClick(View view) {
        if (regionPicker != null) {
            regionPicker.show();

        }
    }

    private void onDefaultToggle(View view) {
        defaultButton.setSelected(!defaultButton.isSelected());
    }

    /**
     * Deletion runs only from the dialog's confirm callback; the cancel callback does nothing. The
     * title is cleared after show, which leaves only the question text.
     */
    private void onDeleteClick(View view) {
        HintDialog hintDialog = new HintDialog(this, new BaseDialog.ConfirmListener() {
            @Override
            public void clearn() {

            }

            @Override
            public void confrim() {
                deleteAddress();
            }
        }, "是否确认删除");
        hintDialog.show();
        hintDialog.setTitleText("");
    }


    /**
     * Picks names by the three column indices. For example, options1 2, option2 0 and options3 1
     * give the name of regionList.get(2), the name of cityList.get(2).get(0) and the string
     * areaList.get(2).get(0).get(1). A list that is empty at a given level yields "" for that
     * part, which saveAddress then rejects.
     */
    private void onRegionSelected(int options1, int option2, int options3, View v) {

            province = regionList.size() > 0 ? regionList.get(options1).getName() : "";
            city = cityList.size() > 0 && cityList.get(options1).size() > 0 ? cityList.get(options1).get(option2).getName() : "";
            area = areaList.size() > 0 && areaList.get(options1).size() > 0 && areaList.get(options1).get(option2).size() > 0 ? areaList.get(options1).get(option2).get(options3) : "";

            String text = province + " " + city + " " + area;

            addressText.setText(text);


    }

}
